/*
 * Turns the server's JSON replies into stored data and then tells a Handler. A city list replaces
 * the table of all cities and records its update time. A city's weather becomes a WeatherState
 * kept in the process-wide DataManager, and the chosen-city row and the tab's shared city list are
 * updated to its new temperatures and icon. Both methods reach the screen only through handler
 * messages.
 */
package com.eldero.android.product.components.servicelife.weather.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.eldero.android.product.components.DataHelper;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ali.fixHelper;
import com.eldero.android.platform.core.DataManager;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

public class WeatherLoader {

	private Context context;
	private DataManager dataManager;
	private DbUtils dbUtils;

	static {
		// hands the native methods of this class to fixHelper
		fixHelper.fixfunc(new int[]{4770, 4771});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public WeatherLoader(Context context , DbUtils dbUtils) {
		this.context = context;
		// DataManager is a singleton, so the states stored here are the ones
		// WeatherCityListFragment reads back by city id.
		dataManager = DataManager.getInstance();
		this.dbUtils = dbUtils;
	}

	/**
	 * The server's city list: saved with its update time when it changed (an unchanged list comes
	 * empty); then the handler reads the cities (refreshRequestCode).
	 */
	public void saveCityList(String jsonData , Handler handler) {
		try {
			JSONObject json = new JSONObject(jsonData);
			// A reply without a list array throws here and skips straight to the handler message.
			JSONArray list = json.getJSONArray("list");
			ArrayList<WeatherCityEntity> cities = new ArrayList<WeatherCityEntity>();
			for (int i = 0; i < list.length(); i++) {
				WeatherCityEntity city = new WeatherCityEntity();
				city.setCityid(list.getJSONObject(i).getString("cityid"));
				city.setCityName(list.getJSONObject(i).getString("cityname"));
				city.setFirstletter(list.getJSONObject(i).getString("firstletter"));
				cities.add(city);
			}
			// An empty list leaves the stored cities and their update time untouched; a non-empty
			// one replaces the whole table.
			if (cities.size() > 0) {
				dbUtils.deleteAll(WeatherCityEntity.class);
				dbUtils.saveAll(cities);
				// This is saved after the cities, so a reply missing updatetime still keeps the
				// new cities but not the time.
				new DataHelper(context, dbUtils).save("1", "6", json.getString("updatetime"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Posted after success and after either exception alike, so the receiver always hears
		// back.
		handler.sendEmptyMessage(WeatherCityManager.refreshRequestCode);
	}
	
	/**
	 * A city's weather: kept for the run, its temperatures and icon put on the chosen city, and
	 * handed to the handler (requestCode); MSG_REFRESH when it cannot be read.
	 */
	public void saveWeather(String jsonData , String cityId , Handler handler) {
		try {
			// Any missing key below throws JSONException, which posts MSG_REFRESH and stores
			// nothing, since the state is only put once parsing is complete.
			JSONObject json = new JSONObject(jsonData);
			WeatherInfo info = new WeatherInfo();
			info.setCityId(cityId);
			info.setCityName(json.getString("cityname"));
			info.setDate(json.getString("date"));
			info.setMaxTemp(json.getString("maxtemp"));
			info.setMinTemp(json.getString("mintemp"));
			info.setWeatherText(json.getString("weather"));
			info.setWindText(json.getString("wind"));
			info.setWindLevel(json.getString("windlevel"));
			info.setHumidity(json.getString("humidity"));
			info.setSunset(json.getString("sunset"));
			WeatherSummary summary = new WeatherSummary();
			summary.sunrise = json.getString("sunrise");
			summary.picurl = json.getString("picurl");
			summary.updateTime = json.getString("updatetime");
			summary.dressing = json.getString("dressing");
			summary.cold = json.getString("cold");
			ArrayList<WeatherItem> items = new ArrayList<WeatherItem>();
			JSONArray hours = json.getJSONArray("hours");
			for (int i = 0; i < hours.length(); i++) {
				JSONObject hour = hours.getJSONObject(i);
				WeatherItem item = new WeatherItem();
				item.time = hour.getString("time");
				// Hourly values are read as ints; under org.json a numeric string is coerced, and
				// anything else fails the whole reply.
				item.temp = hour.getInt("temp");
				item.humidity = hour.getInt("humidity");
				item.wind = hour.getInt("wind");
				item.pressure = hour.getInt("pressure");
				item.visibility = hour.getInt("visibility");
				item.pollution = hour.getInt("pollution");
				items.add(item);
			}
			ArrayList<WeatherDay> days = new ArrayList<WeatherDay>();
			JSONArray list = json.getJSONArray("days");
			for (int i = 0; i < list.length(); i++) {
				JSONObject dayJson = list.getJSONObject(i);
				WeatherDay day = new WeatherDay();
				day.week = dayJson.getString("week");
				day.weatherText = dayJson.getString("weather");
				day.maxTemp = dayJson.getString("maxtemp");
				day.minTemp = dayJson.getString("mintemp");
				days.add(day);
			}
			WeatherState state = new WeatherState();
			state.setWeatherInfo(info);
			state.setSummary(summary);
			state.setItems(items);
			state.setDayList(days);
			// The state is stored before the database steps, so a DbException below still leaves
			// it in DataManager but posts no message.
			dataManager.put(cityId, state);
			WeatherCityChooseEntity city = dbUtils.findById(WeatherCityChooseEntity.class, cityId);
			// Only a city the user has chosen is updated; its temperatures and icon are what the
			// tab header shows.
			if (city != null) {
				city.setMaxtemp(info.getMaxTemp());
				city.setMintemp(info.getMinTemp());
				city.setPicurl(summary.picurl);
				dbUtils.saveOrUpdate(city);
			}
			// Replaces each entry of the tab's shared list whose id matches with the row just
			// read, so the header reads the new temperatures without reloading the list.
			for (int i = 0; WeatherTabFragment.cityList != null && i < WeatherTabFragment.cityList.size(); i++) {
				if (cityId.equals(WeatherTabFragment.cityList.get(i).getCityid())) {
					WeatherTabFragment.cityList.set(i, city);
				}
			}
			// CityListHandler answers requestCode by calling showWeather, which reads the state
			// from DataManager.
			handler.sendMessage(handler.obtainMessage(WeatherCityManager.requestCode, state));
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(AppConstants.MSG_REFRESH);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
