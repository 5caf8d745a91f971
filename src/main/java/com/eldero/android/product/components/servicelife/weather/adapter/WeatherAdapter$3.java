/*
 * Add-or-delete button of the full and compact weather rows: it starts the city management screen
 * from the clicked view's context. The locate listener opens the same screen.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.activity.WeatherAddCity;

class WeatherAdapter$3 implements View.OnClickListener
{
	final WeatherAdapter this$0;

	static
	{
		fixHelper.fixfunc(new int[]{4254, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WeatherAdapter$3(WeatherAdapter adapter)
	{
		this$0 = adapter;
	}

	/** Add or delete cities: the cities screen. */
	@Override
	public void onClick(View v) {
		v.getContext().startActivity(new Intent(v.getContext(), WeatherAddCity.class));
	}
}
