/*
 * Clear button of the search box: it puts the grid of chosen cities back in place of the search
 * result list.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.view.View;

// 清空搜索结果
class WeatherAddCity$3 implements View.OnClickListener
{
	final WeatherAddCity this$0;

	WeatherAddCity$3(WeatherAddCity activity)
	{
		this$0 = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Only the visibility changes; the typed text and filteredCities stay as they are.
		this$0.searchListView.setVisibility(View.GONE);
		this$0.cityGridView.setVisibility(View.VISIBLE);
	}
}
