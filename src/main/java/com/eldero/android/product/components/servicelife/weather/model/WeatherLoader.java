package com.eldero.android.product.components.servicelife.weather.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.core.DataManager;
import com.lidroid.xutils.DbUtils;

/**
 * Uses the shared DataManager singleton and the caller's DbUtils rather than opening a database of
 * its own.
 */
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
	
	/**
	 * dbUtils is kept as given, so WeatherCityManager's connection is the one written through.
	 */
	public WeatherLoader(Context context , DbUtils dbUtils) {
		this.context = context;
		dataManager = DataManager.getInstance();
		this.dbUtils = dbUtils;
	}

	public native void a(String jsonData , Handler handler);
	
	public native void a(String jsonData , String cityId , Handler handler);
}
