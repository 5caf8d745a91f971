package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler bound to one WeatherCityListFragment. The final field keeps it reachable while messages
 * are queued.
 */
class CityListHandler extends Handler {

	final WeatherCityListFragment fragment;

	static {
		// hands the native methods of this handler to fixHelper
		fixHelper.fixfunc(new int[]{4969, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	CityListHandler(WeatherCityListFragment  fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public native void handleMessage(Message msg);
}
