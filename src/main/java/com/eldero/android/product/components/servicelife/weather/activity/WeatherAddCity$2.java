/*
 * Back button of the city screen: it hides the soft keyboard for the activity, then finishes the
 * activity.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.view.View;

import com.eldero.android.platform.util.AppUtils;

class WeatherAddCity$2 implements View.OnClickListener
{
	final WeatherAddCity this$0;

	// 返回
	WeatherAddCity$2(WeatherAddCity activity)
	{
		this$0 = activity;
	}

	@Override
	public void onClick(View v)
	{
		new AppUtils().hideSoftInput(this$0);
		this$0.finish();
	}
}
