package com.eldero.android.product.components.base.infolist.loader;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;

public class ActivityCallback implements ResponseListener {

	/**
	 * Static and mutable, so every instance sees the same value; it is set to 111 when the class
	 * loads, and any assignment changes it for all callers.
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
	public native void onSuccess(Bundle data, int fetchedCount);

	@Override
	public native void onFailure(Bundle data, int fetchedCount);

	public native void open(String infoid, String classid, int clicktimes);
}
