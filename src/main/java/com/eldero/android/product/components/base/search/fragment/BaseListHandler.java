package com.eldero.android.product.components.base.search.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Bound to the looper of the thread that constructs it. It holds a strong reference to the
 * fragment.
 */
class BaseListHandler extends Handler {
	final BaseListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3927, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	BaseListHandler(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public native void handleMessage(Message message);
}
