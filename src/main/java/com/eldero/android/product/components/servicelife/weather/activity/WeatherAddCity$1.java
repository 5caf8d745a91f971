/*
 * Handler of the city screen: it restarts the city manager's load, takes a new full city list, or
 * refills the chosen-city grid and tells the weather tab, depending on the message code.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;

import java.util.ArrayList;

class WeatherAddCity$1 extends Handler
{
	final WeatherAddCity this$0;

	WeatherAddCity$1(WeatherAddCity activity)
	{
		this$0 = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// The manager's refresh code is tested first, so that branch wins if its value is ever 111
		// or 1.
		if(msg.what == WeatherCityManager.refreshRequestCode)
			this$0.cityManager.startLoad();
		else
		if(msg.what == 111)
			this$0.allCities = (ArrayList)msg.obj;
		else
		if(msg.what == 1)
		{
			this$0.fillData();
			// The grid replaces the search results.
			this$0.searchListView.setVisibility(View.GONE);
			this$0.cityGridView.setVisibility(View.VISIBLE);
			WeatherTabFragment.handler.sendEmptyMessage(1);
		}
	}
}
