package com.eldero.android.product.components.base.user.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

/**
 * The no-arg Handler constructor binds to the creating thread's Looper. handleMessage reaches the
 * screen through the activity field.
 */
class UserCommonUpdatePass$1 extends Handler {
	final UserCommonUpdatePass activity;

	static {
		fixHelper.fixfunc(new int[]{1218, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	UserCommonUpdatePass$1(UserCommonUpdatePass activity) {
		super();
		this.activity = activity;
	}

	// A sent code starts the 60 s resend countdown; a changed password closes the screen.
	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (msg.what == UserInfoLoader.SEND_CODE_WHAT) {
			if ("true".equals(msg.obj)) {
				UserCommonUpdatePass.countDownTimer = activity.new ResendCountDown(60000, 1000);
				UserCommonUpdatePass.countDownTimer.start();
			} else {
				activity.getCodeButton.setEnabled(true);
				ToastHelper.getInstance().show(activity.getString(R.string.user_gain_code_fail), activity);
			}
		} else if (msg.what == UserInfoLoader.UPDATE_PASS_WHAT) {
			Bundle bundle = (Bundle) msg.obj;
			String message = bundle.getString("message");
			if (message != null && !"".equals(message)) {
				ToastHelper.getInstance().show(message, activity);
			}
			if ("true".equals(bundle.getString("result"))) {
				activity.finish();
			}
		}
	}
}
