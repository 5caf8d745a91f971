/*
 * Click on the real-time part of the full weather row: it expands the detail panels and hides the
 * two action buttons. getView passes the sunrise, dressing and cold layouts into the hourly, daily
 * and life slots. It passes the refresh and add-or-delete buttons into the delete and add slots,
 * so those are the views changed here.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

class WeatherAdapter$4 implements View.OnClickListener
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
		fixHelper.fixfunc(new int[]{4217, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WeatherAdapter$4(WeatherAdapter adapter, RelativeLayout realTimeLayout, RelativeLayout hourlyLayout,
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

	/** Opens the details under the real-time weather (sunrise, dressing, cold); the buttons give way. */
	@Override
	public void onClick(View v) {
		val$hourlyLayout.setVisibility(View.VISIBLE);
		val$dailyLayout.setVisibility(View.VISIBLE);
		val$lifeLayout.setVisibility(View.VISIBLE);
		// The hidden buttons come back when the companion listener on the sunrise panel collapses
		// the row.
		val$deleteButton.setVisibility(View.GONE);
		val$addButton.setVisibility(View.GONE);
	}
}
