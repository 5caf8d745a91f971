package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;

import android.os.Build;

import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.PushRefreshListView;

/**
 * Scroll listener tied to one WeatherCityListFragment. The final field keeps that fragment
 * reachable while the listener stays registered.
 */
class CityListScrollListener implements PushRefreshListView.OnScrollListener {

	final WeatherCityListFragment fragment;

	static {
		// hands the native methods of this listener to fixHelper
		fixHelper.fixfunc(new int[]{4984, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CityListScrollListener(WeatherCityListFragment fragment) {
		this.fragment = fragment;
	}

	/** The tab's header shows while the list is at its top. */
	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		WeatherTabFragment.headerLayout.setVisibility(firstVisibleItem <= 1 ? View.VISIBLE : View.GONE);
	}
}
