package com.eldero.android.product.components.servicelife.weather.model;

import java.io.Serializable;

/**
 * One hour's reading of today: temperature (℃), humidity (%), wind level, pressure (hPa),
 * visibility (km) and pollution index.
 */
public class WeatherItem implements Serializable {

	public String time;
	public int temp;
	public int humidity;
	public int wind;
	public int pressure;
	public int visibility;
	public int pollution;
}
