package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler bound to one WeatherTabFragment. The final field keeps that fragment reachable while
 * this handler or its queued messages live.
 */
class TabHandler extends Handler{
	
	final WeatherTabFragment fragment;

	static {
		// hands the native methods of this handler to fixHelper
		fixHelper.fixfunc(new int[]{3370, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	TabHandler(WeatherTabFragment fragment) {
		this.fragment = fragment;
	}
	/** 0: show the page of city arg1; 1: the chosen cities changed; 2: a city's weather changed. */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.viewPager.setCurrentItem(msg.arg1);
		} else if (msg.what == 1) {
			fragment.loadCities();
		} else if (msg.what == 2) {
			fragment.pageChangeListener.onPageSelected(fragment.viewPager.getCurrentItem());
		}
	}
}
