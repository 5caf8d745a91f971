/*
 * Refresh button shared by several weather rows: it sends empty message 1 to the adapter's
 * handler. The handler is private, so it is reached through WeatherAdapter.access$000.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class WeatherAdapter$1 implements View.OnClickListener
{
	final WeatherAdapter this$0;

	static
	{
		fixHelper.fixfunc(new int[]{4195, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WeatherAdapter$1(WeatherAdapter adapter)
	{
		this$0 = adapter;
	}

	/** Refresh: the page asks its weather anew. */
	@Override
	public void onClick(View view) {
		WeatherAdapter.access$000(this$0).sendEmptyMessage(1);
	}
}
