package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Keeps a strong reference to the fragment, so queued messages hold it in memory until they are
 * processed.
 */
class WaterfallInfoListFragment$1 extends Handler
{
	final WaterfallInfoListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3818, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WaterfallInfoListFragment$1(WaterfallInfoListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public native void handleMessage(Message msg);
}
