package com.eldero.android.product.components.base.user.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * The no-arg Handler constructor binds to the creating thread's Looper. handleMessage is native
 * and reaches the screen through the activity field.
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

	@Override
	public native void handleMessage(Message msg);
}
