package com.eldero.android.product.components.servicelife.weather.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A city the weather can be asked for (the server's city list), with the pinyin initial the search
 * sorts and matches by. Kept in jmportal.db.
 */
public class WeatherCityEntity {

	@Id
	private String cityid;
	private String cityName;
	private String firstletter;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getFirstletter() {
		return firstletter;
	}

	public void setFirstletter(String firstletter) {
		this.firstletter = firstletter;
	}
}
