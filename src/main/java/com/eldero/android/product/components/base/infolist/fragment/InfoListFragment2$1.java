package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Holds a strong reference to the fragment, so queued messages keep it alive until they are
 * handled.
 */
class InfoListFragment2$1 extends Handler
{
	final InfoListFragment2 fragment;

	static {
		fixHelper.fixfunc(new int[]{3554, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListFragment2$1(InfoListFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public native void handleMessage(Message msg);
}
