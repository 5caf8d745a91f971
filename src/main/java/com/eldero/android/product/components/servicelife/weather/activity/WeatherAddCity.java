/*
 * City management screen: it shows the chosen cities in a grid and, while the user types, a sorted
 * list of matching cities taken from the full list. Its handler is the hub of the screen: the city
 * manager and the grid adapter are built with it, and the search-result tap posts to it. Message 1
 * refills the grid and brings it back to the front. The search box is filled by hand, or by the
 * locate button, whose result is written into the box and so runs the same filter.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.servicelife.weather.adapter.CityChooseAdapter;
import com.eldero.android.product.components.servicelife.weather.adapter.WeatherCityAdapter;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 城市选择 显示城市
 */
public class WeatherAddCity extends BaseActivity {
	private CityChooseAdapter cityChooseAdapter;
	private WeatherCityAdapter cityAdapter;

	// 定位按钮相关
	private Button locateButton;// 定位按钮
	EditText searchEditText;// 搜索用输入框
	private ImageView clearButton;// 搜索框删除按钮

	GridView cityGridView;
	ListView searchListView;
	/**
	 * Replaced whole by handler message 111; filterData reads the field on each call, so
	 * reassigning it is fine.
	 */
	ArrayList<WeatherCityEntity> allCities = new ArrayList<WeatherCityEntity>();
	private ArrayList<WeatherCityChooseEntity> chosenCities = new ArrayList<WeatherCityChooseEntity>();// 城市列表界面进来需要给个判断的
	/**
	 * This is the same list object the search adapter holds, so it is only cleared and refilled,
	 * never reassigned.
	 */
	ArrayList<WeatherCityEntity> filteredCities = new ArrayList<WeatherCityEntity>();// 输入搜索后的筛选数据
	WeatherCityManager cityManager;// 城市选择Model

	Handler handler;// 异步处理

	// 注册本类的本地方法
	static {
		fixHelper.fixfunc(new int[]{1950, 1951, 1952, 1953, 1954, 1955});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_add_city);
		initViews();
		// The handler must exist before the manager is built with it. initViews can run earlier
		// because its listeners read the handler field only when they fire.
		initHandler();
		cityManager = new WeatherCityManager(this, handler);
		// Needs cityManager, since fillData asks it for the chosen cities.
		loadCities();
	}

	private void initViews() {
		locateButton = (Button) findViewById(R.id.weather_locate);
		searchEditText = (EditText) findViewById(R.id.weather_search);
		clearButton = (ImageView) findViewById(R.id.weather_clear);
		cityGridView = (GridView) findViewById(R.id.weather_city_grid);
		searchListView = (ListView) findViewById(R.id.weather_search_list);
		((android.widget.TextView) findViewById(R.id.top_title_txt)).setText("\u57ce\u5e02\u7ba1\u7406");
		findViewById(R.id.top_arrow_back_img).setVisibility(View.VISIBLE);
		findViewById(R.id.top_back_rl).setOnClickListener(new WeatherAddCity$2(this));
		clearButton.setOnClickListener(new WeatherAddCity$3(this));
		searchEditText.addTextChangedListener(new WeatherAddCity$4(this));
		cityAdapter = new WeatherCityAdapter(this, filteredCities);
		searchListView.setAdapter(cityAdapter);
		searchListView.setOnItemClickListener(new WeatherAddCity$5(this));
		cityGridView.setOnItemClickListener(new WeatherAddCity$6(this));
		locateButton.setOnClickListener(new LocateListener());
	}

	/** Locate: the phone's city (its name without "市" too) is looked for in the search. */
	class LocateListener implements View.OnClickListener, BDLocationListener {
		private LocationClient client;

		@Override
		public void onClick(View v) {
			// Each tap builds and starts a new client; its first location stops it again.
			client = new LocationClient(WeatherAddCity.this);
			client.registerLocationListener(this);
			client.start();
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			client.stop();
			// Setting the text fires the search watcher, which filters and shows the result list.
			// The pattern matches only at the end, so only a name ending in that character loses
			// it.
			searchEditText.setText(location.getCity().replaceAll("\u5e02$", ""));
		}
	}

	/**
	 * Orders cities by their first-letter string with String.compareTo, so comparison is
	 * case-sensitive and goes character by character. Collections.sort keeps cities with equal
	 * keys in their earlier order.
	 */
	class CityComparator implements Comparator<WeatherCityEntity> {
		@Override
		public int compare(WeatherCityEntity entity1, WeatherCityEntity entity2) {
			return compareByFirstLetter(entity1, entity2);
		}

		public int compareByFirstLetter(WeatherCityEntity entity1,
				WeatherCityEntity entity2) {
			return entity1.getFirstletter().compareTo(entity2.getFirstletter());
		}

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	final void filterData(String filterStr) {
		filteredCities.clear();
		for (WeatherCityEntity city : allCities) {
			// A city matches if its name contains the input as typed or its first-letter string
			// starts with the input in upper case; typing b matches first letters that start with
			// B.
			if (city.getCityName().contains(filterStr) || city.getFirstletter().startsWith(filterStr.toUpperCase())) {
				filteredCities.add(city);
			}
		}
		Collections.sort(filteredCities, new CityComparator());
		cityAdapter.notifyDataSetChanged();
	}

	/**
	 * 填充数据
	 */
	final void fillData() {
		// Takes a new list from the manager and builds a new grid adapter on it, so each call
		// shows the manager's current chosen cities.
		chosenCities = cityManager.getCities();
		cityChooseAdapter = new CityChooseAdapter(this, chosenCities, handler);
		cityGridView.setAdapter(cityChooseAdapter);
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new WeatherAddCity$1(this);
	}

	/** The chosen cities, the cities known here, then the server's list. */
	private void loadCities() {
		fillData();
		cityManager.startLoad();
		cityManager.requestCityList();
	}

}
