package com.eldero.android.product.components.base.infoList.model;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Implements ResponseListener, so request results come back through onSuccess and onFailure along
 * with the requestCode that was sent.
 */
public class InfoListModel implements ResponseListener{
	static{
		fixHelper.fixfunc(new int[]{354,355,356,357,358,359,360});
		if(Build.VERSION.SDK_INT<=0){
			Exists2.class.toString();
		}
	}
	private Context context;
	private DbUtils db;
	private Handler handler;
	
	/**
	 * These are public and not final, so any class can reassign them. STATE_NONE is zero, the same
	 * as an unset int.
	 */
	public static int STATE_NONE=0,STATE_LOADING=111,STATE_DONE=222;
	private int pageIndex;
	public InfoListModel(Context context,Handler handler){
		this.context=context;
		this.handler=handler;
		// Same file name and version 3 as SplashModel. Changing one without the other points the
		// two classes at different schema versions of one file.
		this.db=DbUtils.create(context,"jmportal.db",3,null);
		db.configAllowTransaction(true);
		db.configDebug(true);
	}
	/** The page of the resource's cached list (its rows in jmportal.db, in the server's order) → what page. */
	public void loadEntries(String id, int page) {
		try {
			Message msg = handler.obtainMessage(page, db.findAll(Selector.from(InfoListEntity.class).where("resourceid", "=", id)
					.and("mack", "=", null).orderBy("id").limit(AppConstants.PAGE_SIZE).offset((page - 1) * AppConstants.PAGE_SIZE)));
			msg.getData().putString("resourceid", id);
			msg.sendToTarget();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/** Drops the resource's cached list; favourites ("f") stay. */
	public void deleteEntries(String id) {
		try {
			db.delete(InfoListEntity.class, WhereBuilder.b("resourceid", "=", id).and("mack", "=", null));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The page of the resource from the server → what page with the list (and "resourceid" in its data),
	 * or STATE_DONE with the error.
	 */
	public void refreshList(String id, int page) {
		RequestSender.send(ApiClient.getInstance().infoList(id, page, AppConstants.PAGE_SIZE), page, this);
	}
	/**
	 * Marks every stored copy of the item read. With no id, fetches the resource's first item,
	 * marks it read and posts it as STATE_LOADING (a resource that is a single article).
	 */
	public void markRead(String id,String resourceid) {
		if ("".equals(id)) {
			RequestSender.send(ApiClient.getInstance().infoList(resourceid, 1, 1), STATE_LOADING, this);
			return;
		}
		try {
			for (Object row : db.findAll(Selector.from(InfoListEntity.class).where("infoid", "=", id))) {
				InfoListEntity entity = (InfoListEntity) row;
				entity.setRead(true);
				db.update(entity, "read");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/** Stores one item as given, in place of its earlier copy; a top item (topshow) is kept apart from the cached lists. */
	public void saveEntry(String id, int resourceid, String title,String publishDate, String time,int isRead, boolean topshow) {
		InfoListEntity entity = new InfoListEntity();
		entity.setInfoId(id);
		entity.setResourceId(String.valueOf(resourceid));
		entity.setInfotitle(title);
		entity.setTitleSubtext(publishDate);
		entity.setTime(time);
		entity.setRead(isRead == 1);
		entity.setMack(topshow ? "t" : null);
		try {
			InfoListEntity saved = db.findFirst(Selector.from(InfoListEntity.class)
					.where("infoid", "=", id).and("mack", "=", entity.getMack()));
			if (saved != null) {
				entity.setId(saved.getId());
			}
			db.saveOrUpdate(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onSuccess(Bundle data,int requestCode) {
		try {
			JSONObject json = new JSONObject(data.getString(AppConfig.RESULT));
			ArrayList<InfoListEntity> list = parseList(json.getJSONArray("list"));
			if (requestCode == STATE_LOADING) {
				if (list.isEmpty()) {
					handler.sendEmptyMessage(STATE_DONE);
					return;
				}
				markRead(list.get(0).getInfoId(), "");
				list.get(0).setRead(true);
				handler.obtainMessage(STATE_LOADING, list.get(0)).sendToTarget();
				return;
			}
			// Read marks outlive the refresh.
			for (InfoListEntity entity : list) {
				entity.setRead(db.findFirst(Selector.from(InfoListEntity.class).where("infoid", "=", entity.getInfoId()).and("read", "=", true)) != null);
			}
			if (json.getInt("page") == 1) {
				deleteEntries(json.getString("resourceid"));
			}
			db.saveAll(list);
			Message msg = handler.obtainMessage(requestCode, list);
			msg.getData().putString("resourceid", json.getString("resourceid"));
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			handler.obtainMessage(STATE_DONE, AppConfig.SERVER_ERROR).sendToTarget();
		}
	}
	@Override
	public void onFailure(Bundle data,int requestCode) {
		handler.obtainMessage(STATE_DONE, data.getString(AppConfig.RESULT)).sendToTarget();
	}

	/** News items from the server's JSON (keys as the entity's columns). */
	public static ArrayList<InfoListEntity> parseList(JSONArray array) throws JSONException {
		ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			InfoListEntity entity = new InfoListEntity();
			entity.setInfoId(item.optString("infoid"));
			entity.setResourceId(item.optString("resourceid"));
			entity.setInfotitle(item.optString("infotitle"));
			entity.setTitleSubtext(item.optString("titlesubtext"));
			entity.setTime(item.optString("time"));
			entity.setInfoType(item.optString("infotype"));
			entity.setListType(item.optString("listtype"));
			entity.setPoitype(item.optString("poitype"));
			entity.setImageurl(item.optString("imageurl"));
			entity.setUrl(item.optString("url"));
			entity.setSource(item.optString("source"));
			entity.setCommentcount(item.optInt("commentcount"));
			list.add(entity);
		}
		return list;
	}
}
