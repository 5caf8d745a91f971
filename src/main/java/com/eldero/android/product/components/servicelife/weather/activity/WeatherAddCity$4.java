/*
 * Live search: each edit of the search box filters the city list again and shows the result list
 * in place of the grid.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class WeatherAddCity$4 implements TextWatcher
{
	final WeatherAddCity this$0;

	WeatherAddCity$4(WeatherAddCity activity)
	{
		this$0 = activity;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Clearing the box gives an empty filter, which every name contains, so all cities show.
		this$0.filterData(s.toString());
		this$0.searchListView.setVisibility(View.VISIBLE);
		this$0.cityGridView.setVisibility(View.GONE);
	}
}
