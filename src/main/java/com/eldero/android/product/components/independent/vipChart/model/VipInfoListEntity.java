package com.eldero.android.product.components.independent.vipChart.model;

import com.lidroid.xutils.db.annotation.Id;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A VIP entry (an interview with a guest): who and when, its introduction and text, its pictures
 * (the server's JSON array of {url, title, text, width, height}) and an attached file. Kept in
 * jmportal.db.
 */
public class VipInfoListEntity implements Serializable {

	@Id
	private String vipid;
	private String title;
	private String author;
	private String headurl;
	private String time;
	private String count;
	private String intro;
	private String url;
	private String pictures;
	private String fileurl;

	/** The pictures, each {url, title, text, width, height}. */
	public ArrayList<String[]> getImgurls() {
		ArrayList<String[]> list = new ArrayList<String[]>();
		try {
			JSONArray array = new JSONArray(pictures);
			for (int i = 0; i < array.length(); i++) {
				JSONObject picture = array.getJSONObject(i);
				list.add(new String[]{picture.optString("url"), picture.optString("title"), picture.optString("text"),
						picture.optString("width"), picture.optString("height")});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** Fills the fields of the same names from the server's JSON. */
	public static VipInfoListEntity from(JSONObject json) {
		VipInfoListEntity entity = new VipInfoListEntity();
		entity.vipid = json.optString("vipid");
		entity.title = json.optString("title");
		entity.author = json.optString("author");
		entity.headurl = json.optString("headurl");
		entity.time = json.optString("time");
		entity.count = json.optString("count");
		entity.intro = json.optString("intro");
		entity.url = json.optString("url");
		entity.pictures = json.optString("pictures", "[]");
		entity.fileurl = json.optString("fileurl");
		return entity;
	}

	public String getVipid() {
		return vipid;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getHeadurl() {
		return headurl;
	}

	public String getTime() {
		return time;
	}

	public String getCount() {
		return count;
	}

	public String getIntro() {
		return intro;
	}

	public String getUrl() {
		return url;
	}

	public String getFileurl() {
		return fileurl;
	}
}
