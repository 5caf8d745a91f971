/*
 * Shows one city's weather as a pull-to-refresh list, one fragment per page of the weather tab.
 * The city comes from the pager's arguments. A pull calls WeatherCityManager.requestCityWeather;
 * the loader then stores the result in DataManager and posts requestCode to this page's
 * CityListHandler, which calls showWeather to rebind the adapter. Messages other than requestCode
 * and 1 just end the refreshing. When the city this page shows gets new weather, the page also
 * tells the tab through the tab's shared handler.
 */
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
import com.eldero.android.R;
import com.eldero.android.platform.core.DataManager;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.pullToRefresh.PushRefreshListView;
import com.eldero.android.product.components.servicelife.weather.adapter.WeatherAdapter;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;
import com.eldero.android.product.components.servicelife.weather.model.WeatherInfo;
import com.eldero.android.product.components.servicelife.weather.model.WeatherState;

@SuppressLint("HandlerLeak")
public class WeatherCityListFragment extends Fragment implements PushRefreshListView.OnRefreshListener {

	public static String TAG;
	private View rootView;
	private Handler handler;
	private PushRefreshListView listView;
	private WeatherAdapter adapter;
	private WeatherCityManager cityDao;
	private MaterialDialog dialog;
	private WeatherState state;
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

	/** The city's last weather at once when this run has it, else it is fetched. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.weather_city_list, container, false);
		readArguments();
		listView = (PushRefreshListView) rootView.findViewById(R.id.weather_list);
		// The handler is made before the manager, which keeps it to post results and failures.
		handler = new CityListHandler(this);
		cityDao = new WeatherCityManager(getActivity(), handler);
		listView.setOnRefreshListener(this);
		listView.setOnScrollListener(new CityListScrollListener(this));
		state = (WeatherState) DataManager.getInstance().get(cityId);
		// With no stored weather the adapter gets a new empty WeatherState, so it always has a
		// state to bind.
		adapter = new WeatherAdapter(getActivity(), state == null ? new WeatherState() : state, handler);
		listView.setAdapter(adapter);
		if (state == null) {
			refresh();
		}
		return rootView;
	}

	/** The city of this page, from the arguments the pager gave. */
	private void readArguments() {
		// Both keys are set by WeatherPagerAdapter.getItem; a fragment made without arguments
		// fails here.
		cityId = getArguments().getString("cityid");
		cityName = getArguments().getString("cityname");
		selectedCity = new WeatherCityChooseEntity();
		selectedCity.setCityid(cityId);
		selectedCity.setCityName(cityName);
	}

	/** No weather came: the refreshing ends. */
	void stopRefreshing() {
		listView.onRefreshComplete();
	}

	/** Fetches the weather with the refreshing header shown. */
	public void refresh() {
		listView.startRefresh();
	}

	/** The weather came: shown here, and in the tab's header when this city is the one shown. */
	public void showWeather() {
		state = (WeatherState) DataManager.getInstance().get(cityId);
		// This runs only after WeatherLoader has put the state under this city id, so the lookup
		// is expected to find it.
		weatherInfo = state.getWeatherInfo();
		adapter = new WeatherAdapter(getActivity(), state, handler);
		listView.setAdapter(adapter);
		listView.onRefreshComplete();
		// selectedCity holds the id of the tab's current page; message 2 makes the tab redraw its
		// title bar and header for that city.
		if (cityId.equals(WeatherTabFragment.selectedCity)) {
			WeatherTabFragment.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onRefresh() {
		cityDao.requestCityWeather(cityName, cityId);
	}


}
