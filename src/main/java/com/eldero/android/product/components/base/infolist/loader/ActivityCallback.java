/*
 * Handles server replies for information items. A reply whose id equals requestCode (111) is
 * parsed as a list and posted to the handler under that same what. Any other reply is read as a
 * single item, and its page is opened. open sends its click request with id 0, so that answer
 * takes the second path. JSON errors and failures both reach the handler as message 0 with a text.
 */
package com.eldero.android.product.components.base.infolist.loader;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.config.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCallback implements ResponseListener {

	/**
	 * The id that marks list requests; the static block below sets it to 111, and each reply's id
	 * is compared with it.
	 */
	public static int requestCode;
	private Activity activity;

	private Handler handler;

	static {
		fixHelper.fixfunc(new int[]{2455, 2456, 2457});
		requestCode = 111;
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ActivityCallback(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	/**
	 * A search page → the handler (what requestCode, the items); a click's answer (the item) →
	 * its page opens.
	 */
	public void onSuccess(Bundle data, int id) {
		try {
			JSONObject json = new JSONObject(data.getString(AppConfig.RESULT));
			if (id == requestCode) {
				handler.obtainMessage(requestCode, InfoListModel.parseList(json.getJSONArray("list"))).sendToTarget();
			} else {
				// Wraps the single object in an array so the list parser can be reused, then takes
				// its one element.
				InfoListEntity item = InfoListModel.parseList(new JSONArray().put(json)).get(0);
				activity.startActivity(IntentHelper.getInfoIntent(activity, item, "", ""));
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON becomes message 0 with the SERVER_ERROR text, the
			// same what onFailure uses, so the handler treats both the same way.
			handler.obtainMessage(0, AppConfig.SERVER_ERROR).sendToTarget();
		}
	}

	@Override
	public void onFailure(Bundle data, int id) {
		handler.obtainMessage(0, data.getString(AppConfig.RESULT)).sendToTarget();
	}

	/** Counts a click on the item, then opens what the server answers for it. */
	public void open(String infoid, String classid, int clicktimes) {
		RequestSender.send(ApiClient.getInstance().infoClick(infoid, classid, clicktimes), 0, this);
	}
}
