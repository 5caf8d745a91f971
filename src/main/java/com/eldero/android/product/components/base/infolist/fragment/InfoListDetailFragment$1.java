package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Strongly references the fragment, so queued messages keep it alive until they are handled.
 */
class InfoListDetailFragment$1 extends Handler
{
	final InfoListDetailFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{2168, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListDetailFragment$1(InfoListDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public native void handleMessage(Message msg);
}
