/*
 * Keeps the user's chosen weather cities in a local database and sends the network requests for
 * one city's weather and for the server's city list. Results reach the screen only through the
 * Handler given to the constructor. Weather replies go to WeatherLoader.saveWeather, which posts
 * requestCode with the parsed state. City-list replies go to WeatherLoader.saveCityList. Every
 * failure shows a toast and posts MSG_REFRESH. Each manager creates its own DbUtils and passes it
 * on to every loader it builds.
 */
package com.eldero.android.product.components.servicelife.weather.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.DataHelper;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

public class WeatherCityManager implements ResponseListener{

	/**
	 * These serve as message codes as well as request codes: requestCode marks a city's weather
	 * and refreshRequestCode the city list, and WeatherLoader posts them back to the handler under
	 * the same values.
	 */
	public static int requestCode = 123, refreshRequestCode = 456;
	private Context context;
	private DbUtils dbUtils;
	private Handler handler;
	
	public WeatherCityManager(Context context , Handler handler) {
		this.context = context;
		this.handler = handler;
		// Opens the local database at schema version 3 with no upgrade listener; transactions and
		// SQL logging are turned on for this helper.
		dbUtils = DbUtils.create(context, "jmportal.db", 3, null);
		dbUtils.configAllowTransaction(true);
		dbUtils.configDebug(true);
	}
	public void startLoad(){
		new Thread(){
			static {
				// hands the native methods of this thread to fixHelper
				fixHelper.fixfunc(new int[]{4987, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** Every city of the server's list held in the database, to the handler as 111. */
			@Override
			public void run() {
				try {
					handler.sendMessage(handler.obtainMessage(111, dbUtils.findAll(WeatherCityEntity.class)));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	public ArrayList<WeatherCityChooseEntity> getCities(){
		// This stays the returned value when findAll throws, so a database error gives an empty
		// list rather than null.
		ArrayList<WeatherCityChooseEntity> results = new ArrayList<WeatherCityChooseEntity>();
		try {
			results = (ArrayList<WeatherCityChooseEntity>) dbUtils.findAll(WeatherCityChooseEntity.class);
			// An empty table is seeded with the default city, with its temperatures and icon left
			// empty until weather arrives; the tab header shows no temperature while maxtemp is
			// empty.
			if(results == null || results.size() == 0){
				WeatherCityChooseEntity defaultCity = new WeatherCityChooseEntity();
				defaultCity.setCityid(AppConstants.DEFAULT_CITY_ID);
				defaultCity.setCityName(AppConstants.DEFAULT_CITY_NAME);
				defaultCity.setMaxtemp("");
				defaultCity.setMintemp("");
				defaultCity.setPicurl("");
				saveCity(defaultCity);
				results = new ArrayList<WeatherCityChooseEntity>();
				results.add(defaultCity);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return results;
	}
	public void saveCity(WeatherCityChooseEntity cityChoose){
		try {
			dbUtils.saveOrUpdate(cityChoose);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The string is used as the row's id; the result is true only when such a row exists, and
	 * false when it is absent or the lookup fails.
	 */
	public boolean hasCity(String cityName){
		try {
			WeatherCityChooseEntity cityChoose = dbUtils.findById(WeatherCityChooseEntity.class,cityName);
			if(cityChoose != null){
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	public void deleteCity(String cityId){
		try {
			dbUtils.deleteById(WeatherCityChooseEntity.class,cityId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void requestCityWeather(final String cityname,final String cityid){
		// The URL carries the tab's currently shown city id as well as the requested city; the
		// private listener keeps cityid so the parsed weather is stored under the city that was
		// asked for.
		RequestSender.send(ApiClient.getInstance().getWeatherUrl(WeatherTabFragment.selectedCity , cityname , cityid), requestCode, new ResponseListener() {

			static {
				// hands the native methods of this listener to fixHelper
				fixHelper.fixfunc(new int[]{2291, 2292});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			
			@Override
			public void onFailure(Bundle response, int requestCode) {
				WeatherCityManager.this.onFailure(response, requestCode);
			}
			
			@Override
			public void onSuccess(Bundle response, int requestCode) {
				new WeatherLoader(context, dbUtils).saveWeather(response.getString(AppConfig.RESULT), cityid, handler);
			}
			
		});
		
	}
	public void requestCityList(){
		DataHelper dataHelper = new DataHelper(context, dbUtils);
		// Reads the value kept under the same keys where WeatherLoader.saveCityList stores the
		// list's update time, and sends it with the request.
		String noticeCity = dataHelper.query("1","6");
		RequestSender.send(ApiClient.getInstance().getCityListUrl(WeatherTabFragment.selectedCity, noticeCity), refreshRequestCode, this);
	}

	@Override
	public void onSuccess(Bundle response, int requestCode) {
		String status = response.getString(AppConfig.RESULT);
		WeatherLoader loader = new WeatherLoader(context,dbUtils);
		// Only refresh responses are acted on. The body is what the loader receives as jsonData.
		if(requestCode == refreshRequestCode){
			loader.saveCityList(status, handler);
		}
	}

	@Override
	public void onFailure(Bundle response, int requestCode) {
		String status = response.getString(AppConfig.RESULT);
		// Only these two statuses raise a toast; MSG_REFRESH is posted for any failure so the
		// caller can stop its refreshing.
		if (AppConfig.BAD_NET.equals(status)) {
			ToastHelper.getInstance().show(context.getString(R.string.bad_net), context);
		} else if (AppConfig.SERVER_ERROR.equals(status)) {
			ToastHelper.getInstance().show(context.getString(R.string.server_error), context);
		}
		Message message = new Message();
		message.what = AppConstants.MSG_REFRESH;
		handler.sendMessage(message);
	}

}
