/*
 * Bundles what WeatherLoader.saveWeather parses for one city (the current info, summary, hourly
 * items and daily forecast) into one Serializable object, which is held in DataManager under the
 * city id and handed to WeatherAdapter.
 */
package com.eldero.android.product.components.servicelife.weather.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WeatherState implements Serializable{

	private WeatherInfo weatherInfo;
	/**
	 * Daily forecasts keep the order of the reply's days array; the items list likewise follows
	 * its hours array.
	 */
	private ArrayList<WeatherDay> dayList;
	private ArrayList<WeatherItem> items;
	private WeatherSummary summary;
	private boolean refreshing = false;
	
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
	public WeatherInfo getWeatherInfo() {
		return weatherInfo;
	}
	public void setWeatherInfo(WeatherInfo weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
	public ArrayList<WeatherDay> getDayList() {
		return dayList;
	}
	public void setDayList(ArrayList<WeatherDay> dayList) {
		this.dayList = dayList;
	}
	public WeatherSummary getSummary() {
		return summary;
	}
	public void setSummary(WeatherSummary summary) {
		this.summary = summary;
	}
	public ArrayList<WeatherItem> getItems() {
		return items;
	}
	public void setItems(ArrayList<WeatherItem> items) {
		this.items = items;
	}
	
	
}
