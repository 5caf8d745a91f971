/*
 * Locate button of the weather rows: it opens the city management screen from the clicked view's
 * context; there, the locate button fills the search box. The add-or-delete listener starts the
 * same screen.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.activity.WeatherAddCity;

class WeatherAdapter$2 implements View.OnClickListener
{
	final WeatherAdapter this$0;

	static
	{
		fixHelper.fixfunc(new int[]{4131, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WeatherAdapter$2(WeatherAdapter adapter)
	{
		this$0 = adapter;
	}

	/** Locate: the cities screen, where the phone's city is found. */
	@Override
	public void onClick(View v) {
		v.getContext().startActivity(new Intent(v.getContext(), WeatherAddCity.class));
	}
}
