package com.eldero.android.product.components.servicelife.weather.model;

import java.io.Serializable;

/**
 * Today's sunrise, weather icon file name, update time and the dressing and cold advice.
 */
public class WeatherSummary implements Serializable {

	public String sunrise;
	public String picurl;
	public String updateTime;
	public String dressing;
	public String cold;
}
