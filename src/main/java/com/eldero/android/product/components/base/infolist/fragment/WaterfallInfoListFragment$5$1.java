package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.application.control.receiver.NetworkStateService;

/**
 * Network state listener created inside WaterfallInfoListFragment$5. It keeps that connection
 * alive while it is registered.
 */
class WaterfallInfoListFragment$5$1 implements NetworkStateService.NetworkStateListener
{
	final WaterfallInfoListFragment connection;

	static {
		fixHelper.fixfunc(new int[]{4701, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WaterfallInfoListFragment$5$1(WaterfallInfoListFragment connection) {
		this.connection = connection;
	}

	@Override
	public native void onStateChanged(boolean isAvailable);
}
