/*
 * Wraps the feedback calls of ApiClient: each request goes out through RequestSender with a code
 * that comes back in onSuccess or onFailure, and those same codes serve as the handler's message
 * numbers. Replies are parsed here. Server messages and errors are shown as toasts, and only a
 * plain what, plus the item list for a page, reaches the handler. Callers never handle raw JSON.
 */
package com.eldero.android.product.application.model.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.application.model.entity.OpinionItem;
import com.eldero.android.product.config.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends an opinion and loads the user's past opinions, newest first. Answers go to the handler:
 * MSG_SUBMIT_OK, MSG_LIST_LOADED (obj: ArrayList of OpinionItem), or MSG_FAILED after a toast
 * telling why.
 */
public class OpinionRequest implements ResponseListener {

	/**
	 * These serve both as request codes and as handler whats, so the three values must stay
	 * distinct.
	 */
	public static final int MSG_SUBMIT_OK = 1;
	public static final int MSG_LIST_LOADED = 2;
	public static final int MSG_FAILED = 3;

	private Context context;
	private Handler handler;

	public OpinionRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void submitOpinion(String opinion, String contact, String userName) {
		RequestSender.send(ApiClient.getInstance().getFeedbackSubmitUrl(opinion, contact, userName), MSG_SUBMIT_OK, this);
	}

	/** The page after lastId ("" for the newest); mode (1 refresh, 2 more) is the caller's. */
	public void loadOpinions(String lastId, int mode, String userName) {
		RequestSender.send(ApiClient.getInstance().getFeedbackListUrl(lastId, userName), MSG_LIST_LOADED, this);
	}

	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		try {
			String result = bundle.getString(AppConfig.RESULT);
			// Any code other than MSG_SUBMIT_OK is parsed as a list reply.
			if (requestCode == MSG_SUBMIT_OK) {
				JSONObject json = new JSONObject(result);
				Toast.makeText(context, json.optString("message"), Toast.LENGTH_SHORT).show();
				// The server's message is toasted whatever the outcome, and only a result of "1"
				// counts as success. For example, {"result":"0","message":"..."} shows its message
				// and sends MSG_FAILED.
				handler.sendEmptyMessage("1".equals(json.optString("result")) ? MSG_SUBMIT_OK : MSG_FAILED);
				return;
			}
			JSONArray array = new JSONArray(result);
			ArrayList<OpinionItem> items = new ArrayList<OpinionItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				OpinionItem item = new OpinionItem();
				// getString and getLong throw on a missing id, content or time, so one bad entry
				// sends the whole page to the catch below. reply uses optString and may be absent.
				item.setId(json.getString("id"));
				item.setContent(json.getString("content"));
				item.setTime(RequestLoader.formatTime(json.getLong("time")));
				item.setReply(json.optString("reply"));
				items.add(item);
			}
			handler.obtainMessage(MSG_LIST_LOADED, items).sendToTarget();
		} catch (JSONException e) {
			Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(MSG_FAILED);
		}
	}

	@Override
	public void onFailure(Bundle bundle, int requestCode) {
		Toast.makeText(context, AppConfig.BAD_NET.equals(bundle.getString(AppConfig.RESULT)) ? R.string.bad_net
				: R.string.server_error, Toast.LENGTH_SHORT).show();
		handler.sendEmptyMessage(MSG_FAILED);
	}
}
