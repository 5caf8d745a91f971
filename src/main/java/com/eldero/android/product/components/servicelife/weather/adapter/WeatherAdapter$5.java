/*
 * Click on the sunrise panel of the full weather row: it hides the three detail panels and shows
 * the refresh and add-or-delete buttons again, undoing the expand listener. Its slots get the same
 * views as that listener, so the hourly, daily and life slots hold the sunrise, dressing and cold
 * layouts.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

class WeatherAdapter$5 implements View.OnClickListener
{
	final WeatherAdapter this$0;
	final RelativeLayout val$realTimeLayout;
	final RelativeLayout val$hourlyLayout;
	final RelativeLayout val$dailyLayout;
	final RelativeLayout val$lifeLayout;
	final ImageView val$changeButton;
	final Button val$deleteButton;
	final Button val$addButton;

	static
	{
		fixHelper.fixfunc(new int[]{3981, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WeatherAdapter$5(WeatherAdapter adapter, RelativeLayout realTimeLayout, RelativeLayout hourlyLayout,
			RelativeLayout dailyLayout, RelativeLayout lifeLayout, ImageView changeButton, Button deleteButton,
			Button addButton)
	{
		this$0 = adapter;
		val$realTimeLayout = realTimeLayout;
		val$hourlyLayout = hourlyLayout;
		val$dailyLayout = dailyLayout;
		val$lifeLayout = lifeLayout;
		val$changeButton = changeButton;
		val$deleteButton = deleteButton;
		val$addButton = addButton;
	}

	/** Closes the details again; the buttons come back. */
	@Override
	public void onClick(View v) {
		// The sunrise panel hides itself here, so it can't be clicked again until a click on the
		// real-time part shows it.
		val$hourlyLayout.setVisibility(View.GONE);
		val$dailyLayout.setVisibility(View.GONE);
		val$lifeLayout.setVisibility(View.GONE);
		val$deleteButton.setVisibility(View.VISIBLE);
		val$addButton.setVisibility(View.VISIBLE);
	}
}
