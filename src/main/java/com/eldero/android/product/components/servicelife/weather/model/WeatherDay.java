package com.eldero.android.product.components.servicelife.weather.model;

import java.io.Serializable;

/**
 * One of the coming days: its week day, weather and temperatures.
 */
public class WeatherDay implements Serializable {

	public String week;
	public String weatherText;
	public String maxTemp;
	public String minTemp;
}
