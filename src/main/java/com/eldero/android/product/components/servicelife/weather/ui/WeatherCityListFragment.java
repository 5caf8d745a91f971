package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.pullToRefresh.PushRefreshListView;
import com.eldero.android.product.components.servicelife.weather.adapter.WeatherAdapter;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;
import com.eldero.android.product.components.servicelife.weather.model.WeatherInfo;
import com.eldero.android.product.components.servicelife.weather.model.WeatherState;

/**
 * Suppressing HandlerLeak on the whole class covers every Handler created anywhere inside it.
 */
@SuppressLint("HandlerLeak")
public class WeatherCityListFragment extends Fragment implements PushRefreshListView.OnRefreshListener {

	public static String TAG;
	private View rootView;
	private Handler handler;
	private PushRefreshListView listView;
	private WeatherAdapter adapter;
	/**
	 * Constructing a WeatherCityManager opens its own DbUtils on jmportal.db, so each fragment
	 * instance holds a separate connection.
	 */
	private WeatherCityManager cityDao;
	private MaterialDialog dialog;
	private WeatherState state;
	/**
	 * Both start as empty strings rather than null.
	 */
	private String cityId = "", cityName = "";
	private WeatherCityChooseEntity selectedCity;
	private  WeatherInfo weatherInfo;

	static {
		// hands the native methods of this class to fixHelper
		fixHelper.fixfunc(new int[]{2572, 2573, 2574, 2575, 2576, 2577});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	private native void d();

	private native void e();

	public native void b();

	public native void c();

	@Override
	public native void onRefresh();


}
