package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;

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
	
	/** The city's weather came (requestCode) or no weather came; 1 asks it anew. */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == WeatherCityManager.requestCode) {
			fragment.showWeather();
		} else if (msg.what == 1) {
			fragment.refresh();
		} else {
			fragment.stopRefreshing();
		}
	}
}
