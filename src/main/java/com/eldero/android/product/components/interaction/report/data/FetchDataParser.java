/*
 * Turns the report server's JSON text into ClassifyItem lists, ReportEntity lists and a single
 * ReportEntity, writing the package-private fields of those classes directly. The list parser and
 * the detail parser share parseReport, so a list row and a detail fill the same fields.
 */
package com.eldero.android.product.components.interaction.report.data;

import com.eldero.android.platform.util.RequestLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the report server's answers: the classify list, a page of reports and one report's detail.
 * What cannot be read gives an empty list or an empty report.
 */
public class FetchDataParser {

	public static ArrayList<ClassifyItem> parseClassifyList(String json) {
		ArrayList<ClassifyItem> items = new ArrayList<ClassifyItem>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				ClassifyItem item = new ClassifyItem();
				item.id = array.getJSONObject(i).optString("id");
				item.name = array.getJSONObject(i).optString("name");
				items.add(item);
			}
		} catch (JSONException e) {
			// An array that breaks partway keeps the items read before the break, e.g. three good
			// objects followed by a bad one give a list of three.
			e.printStackTrace();
		}
		return items;
	}

	public static ArrayList<ReportEntity> parseReportList(String json) {
		ArrayList<ReportEntity> reports = new ArrayList<ReportEntity>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				reports.add(parseReport(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reports;
	}

	public static ReportEntity parseReportDetail(String json) {
		try {
			return parseReport(new JSONObject(json));
		} catch (JSONException e) {
			// Any unreadable detail gives a fresh ReportEntity whose fields are all null, not a
			// null reference.
			return new ReportEntity();
		}
	}

	private static ReportEntity parseReport(JSONObject json) {
		ReportEntity report = new ReportEntity();
		report.id = json.optString("id");
		report.type = json.optString("type");
		report.nickname = json.optString("nickname");
		report.avatarUrl = json.optString("avatarurl");
		report.content = json.optString("content");
		report.imageUrl = json.optString("imageurl");
		report.audioUrl = json.optString("audiourl");
		report.videoUrl = json.optString("videourl");
		// createtime and the reply fields use a null fallback, so an absent key stays null instead
		// of "". time becomes "" when createtime is absent.
		report.createTime = json.optString("createtime", null);
		report.time = report.createTime == null ? "" : RequestLoader.formatTime(Long.parseLong(report.createTime));
		// isReply only tests that the key exists, so {"replycontent":""} still gives "true".
		report.isReply = String.valueOf(json.has("replycontent"));
		report.replyTime = json.optString("replytime", null);
		report.replyContent = json.optString("replycontent", null);
		report.detailContent = json.optString("detailcontent", null);
		return report;
	}
}
