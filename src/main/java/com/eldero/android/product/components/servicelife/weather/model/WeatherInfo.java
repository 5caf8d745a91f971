/*
 * A plain Serializable bean for one city's current weather, filled field by field by
 * WeatherLoader.saveWeather from the response JSON and kept inside a WeatherState.
 */
package com.eldero.android.product.components.servicelife.weather.model;

import java.io.Serializable;

public class WeatherInfo implements Serializable {

	/**
	 * This does not come from the JSON: it is the id the request was made for, the same key the
	 * state is stored under in DataManager.
	 */
	private String cityId;
	private String cityName;
	private String date;
	/**
	 * The text fields start empty, so an unfilled bean reads as blank text; minTemp, like the id,
	 * name and date, starts null.
	 */
	private String maxTemp = "";
	private String minTemp;
	private String weatherText = "";
	private String windText = "";
	private String windLevel = "";
	private String humidity = "";
	private String sunset = "";

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}

	public String getMinTemp() {
		return minTemp;
	}

	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}

	public String getWindText() {
		return windText;
	}

	public void setWindText(String windText) {
		this.windText = windText;
	}

	public String getWindLevel() {
		return windLevel;
	}

	public void setWindLevel(String windLevel) {
		this.windLevel = windLevel;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}
}
