// Stand-in for Tencent XG push's XGPushBaseReceiver: turns an ACTION broadcast into the on…Result call named by
// its EXTRA_TYPE.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	/** int, one of the TYPE_ values. */
	public static final String EXTRA_TYPE = "type";
	/** long, for TYPE_CLICKED: 0 = the notification was tapped. */
	public static final String EXTRA_ACTION_TYPE = "action_type";
	/** String (JSON), for TYPE_CLICKED. */
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
	/** int, for the result types: 0 = success. */
	public static final String EXTRA_ERROR_CODE = "error_code";
	/** String, for TYPE_SET_TAG and TYPE_DELETE_TAG. */
	public static final String EXTRA_TAG = "tag";
	public static final int TYPE_TEXT = 1, TYPE_SHOWED = 2, TYPE_CLICKED = 3, TYPE_REGISTER = 4, TYPE_UNREGISTER = 5,
			TYPE_SET_TAG = 6, TYPE_DELETE_TAG = 7;

	@Override
	public final void onReceive(Context context, Intent intent) {
		int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String tag = intent.getStringExtra(EXTRA_TAG);
		switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
		case TYPE_TEXT:
			onTextMessage(context, new XGPushTextMessage());
			break;
		case TYPE_SHOWED:
			onNotifactionShowedResult(context, new XGPushShowedResult());
			break;
		case TYPE_CLICKED:
			onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_ACTION_TYPE, 0),
					intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
			break;
		case TYPE_REGISTER:
			onRegisterResult(context, code, new XGPushRegisterResult());
			break;
		case TYPE_UNREGISTER:
			onUnregisterResult(context, code);
			break;
		case TYPE_SET_TAG:
			onSetTagResult(context, code, tag);
			break;
		case TYPE_DELETE_TAG:
			onDeleteTagResult(context, code, tag);
			break;
		}
	}

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	/** "Notifaction" is the SDK's own spelling. */
	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tag);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tag);
}
