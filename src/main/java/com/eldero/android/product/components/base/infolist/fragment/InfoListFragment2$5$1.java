package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.application.control.receiver.NetworkStateService;

/**
 * Network availability listener made by InfoListFragment2$5. It keeps that connection reachable
 * for as long as the listener lives.
 */
class InfoListFragment2$5$1 implements NetworkStateService.NetworkStateListener
{
	final InfoListFragment2 connection;

	static {
		fixHelper.fixfunc(new int[]{4699, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListFragment2$5$1(InfoListFragment2 connection) {
		this.connection = connection;
	}

	@Override
	public native void onStateChanged(boolean isAvailable);
}
