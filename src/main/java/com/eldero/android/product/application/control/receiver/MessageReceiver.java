/*
 * Handles push-service callbacks for the app. The notification-clicked, notification-shown and
 * text-message callbacks each reread the "issetting_pushopen" flag from the private "config_info"
 * preferences and only log when it is off. When push is on, a clicked notification with action
 * type 0 whose custom content is JSON with a usable "id" marks that item read through
 * InfoListModel. The shown and text-message callbacks only store the context. Register, unregister
 * and tag results are ignored.
 */
package com.eldero.android.product.application.control.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
	Context context;
	InfoListEntity entity = new InfoListEntity();
	private SharedPreferences prefs;
	private Boolean pushOpen;
	private String id;

	/**
	 * InfoListModel in onNotifactionClickedResult posts to this handler, and handleMessage does
	 * nothing with what arrives.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		};
	};

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tag) {

	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult clickedResult) {

		prefs = context
				.getSharedPreferences("config_info", Context.MODE_PRIVATE);
		// A missing preference reads as false, so push counts as off until the setting is saved as
		// true.
		pushOpen = prefs.getBoolean("issetting_pushopen", false);
		Log.i("push_log", "messageopen==" + pushOpen);
		if (pushOpen) {
			this.context = context;
			// Only action type 0 reaches the read-marking step; any other type is skipped without
			// logging.
			if (clickedResult.getActionType() == 0) {
				String customContent = clickedResult.getCustomContent();
				JSONObject jsonObject;
				try {
					// Null or malformed custom content throws JSONException here, which the catch
					// below prints, so nothing is marked read.
					jsonObject = new JSONObject(customContent);
					// isNull is true both for a missing key and for an explicit JSON null, so
					// {"id":null} also skips markRead.
					if (!jsonObject.isNull("id")) {
						id = jsonObject.getString("id");
						InfoListModel infoModel = new InfoListModel(
								this.context, handler);
						// The id goes in the first argument with "" in the second; FragmentFactory
						// calls markRead the other way round, with "" first and a resource id
						// second.
						infoModel.markRead(id, "");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.i("push_log", "屏蔽消息");
		}

	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		prefs = context
				.getSharedPreferences("config_info", Context.MODE_PRIVATE);
		pushOpen = prefs.getBoolean("issetting_pushopen", false);
		if (pushOpen) {
			Log.i("push_log", "ispushopen onNotifactionShowedResult");
			this.context = context;

		} else {
			Log.i("push_log", "ispushopen onNotifactionShowedResult return");
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult xgPushRegisterResult) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tag) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage) {

		prefs = context.getSharedPreferences("config_info", Context.MODE_PRIVATE);
		pushOpen = prefs.getBoolean("issetting_pushopen", false);
		if (pushOpen) {
			Log.i("push_log", "ispushopen onTextMessage");
			this.context = context;

		} else {
			Log.i("push_log", "ispushopen onTextMessage return");
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}
}
