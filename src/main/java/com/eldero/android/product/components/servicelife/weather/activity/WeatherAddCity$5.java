/*
 * Tap on a search result: it hides the keyboard and saves the tapped city as a chosen city unless
 * the manager already has its id. Either way it then asks the screen's handler to rebuild the
 * grid.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;

class WeatherAddCity$5 implements AdapterView.OnItemClickListener
{
		final WeatherAddCity this$0;

		WeatherAddCity$5(WeatherAddCity activity)
		{
				this$0 = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
				InputMethodManager imm = (InputMethodManager)this$0.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this$0.searchEditText.getWindowToken(), 0);
				// position indexes filteredCities, the list the result adapter shows, so it
				// matches the tapped row while that list is unchanged.
				String cityid = ((WeatherCityEntity)this$0.filteredCities.get(position)).getCityid();
				WeatherCityChooseEntity cityState = new WeatherCityChooseEntity();
				cityState.setCityid(cityid);
				cityState.setCityName(((WeatherCityEntity)this$0.filteredCities.get(position)).getCityName());
				// A newly chosen city starts with empty temperatures and icon.
				cityState.setMaxtemp("");
				cityState.setMintemp("");
				cityState.setPicurl("");
				// A duplicate id only shows a toast; nothing is saved.
				if(!this$0.cityManager.hasCity(cityid))
						this$0.cityManager.saveCity(cityState);
				else
						ToastHelper.getInstance().show("\u6B64\u57CE\u5E02\u5DF2\u6DFB\u52A0\u8FC7", this$0);
				// Sent in both cases: message 1 refills the grid, shows it over the list and
				// notifies the weather tab.
				this$0.handler.sendEmptyMessage(1);
		}
}
