/*
 * Hosts the weather screen: a title bar, a header with the current city's icon and temperatures,
 * and a ViewPager with one WeatherCityListFragment per chosen city. loadCities reads the chosen
 * cities, rebuilds the pager and selects a page. pageChangeListener then writes the city id, name
 * and temperatures into static fields and views shared by the pages, WeatherLoader and the scroll
 * listener. TabHandler, kept in the static handler, lets other code switch pages, reload the
 * cities or redraw the header.
 */
package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.servicelife.weather.activity.WeatherAddCity;
import com.eldero.android.product.components.servicelife.weather.adapter.WeatherAdapter;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;

import java.util.ArrayList;

public class WeatherTabFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Static so that CityListScrollListener can hide it while a page is scrolled down.
	 */
	public static RelativeLayout headerLayout;
	ViewPager viewPager;
	private FragmentStatePagerAdapter pagerAdapter;
	/**
	 * The id of the city on the current page; pages compare it to their own id, and weather
	 * requests send it along.
	 */
	public static String selectedCity = "";
	public static String currentCity;
	private Button leftButton,rightButton;
	private TextView titleView;
	private View indicatorView;
	/**
	 * Kept across loadCities so the same page is selected again after the list is reloaded.
	 */
	private int currentPage = 0;
	/**
	 * Replaced by each loadCities; WeatherLoader writes refreshed city rows into it.
	 */
	public static ArrayList<WeatherCityChooseEntity> cityList;
	public static View rootView;
	public static Handler handler;
	protected boolean  isFirstLoad = true;

	static {
		// hands the native methods of this class to fixHelper
		fixHelper.fixfunc(new int[]{1447, 1448, 1449, 1450, 1451, 1452});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.weather_tab, container, false);
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.weather_header);
		viewPager = (ViewPager) rootView.findViewById(R.id.weather_pager);
		leftButton = (Button) rootView.findViewById(R.id.weather_left);
		rightButton = (Button) rootView.findViewById(R.id.weather_right);
		titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
		indicatorView = rootView.findViewById(R.id.weather_indicator);
		initTitleBar();
		// The handler must exist before loadCities runs, because loadCities gives it to
		// WeatherCityManager.
		initHandler();
		loadCities();
		return rootView;
	}

	/** The title bar (back, add a city) and the buttons to the cities left and right. */
	@SuppressLint("NewApi")
	private void initTitleBar() {
		rootView.findViewById(R.id.top_arrow_back_img).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.top_btn_rl).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.top_subscribe_btn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.top_back_rl).setOnClickListener(this);
		rootView.findViewById(R.id.top_btn_rl).setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Also called directly by loadCities and by TabHandler's message 2 to redraw the current page.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		int pageIndex = 0;

		static {
			// hands the native methods of this listener to fixHelper
			fixHelper.fixfunc(new int[]{3676, 3677, 3678});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/** The city's name in the title, its weather in the header; the arrows where there are more cities. */
		@Override
		public void onPageSelected(int value) {
			pageIndex = value;
			currentPage = value;
			WeatherCityChooseEntity city = cityList.get(value);
			selectedCity = city.getCityid();
			currentCity = city.getCityName();
			titleView.setText(currentCity);
			WeatherAdapter.setWeatherIcon((ImageView) headerLayout.findViewById(R.id.weather_header_icon), city.getPicurl());
			((TextView) headerLayout.findViewById(R.id.weather_header_temp)).setText("".equals(city.getMaxtemp()) ? ""
					: city.getMintemp() + "~" + city.getMaxtemp() + "\u2103");
			// With three cities, page 0 shows only the right arrow and page 2 shows only the left
			// one.
			leftButton.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
			rightButton.setVisibility(value < cityList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
		}

		/** The indicator under the title follows the pages' scrolling. */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Moves by one slot per page: with a header 900 px wide and three cities, position 1
			// at offset 0.5 gives 1.5 × 900 / 3 = 450 px.
			indicatorView.setTranslationX((position + positionOffset) * headerLayout.getWidth() / cityList.size());
		}

		@Override
		public void onPageScrollStateChanged(int value) {
		}
	};

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new TabHandler(this);
	}

	/** A page per chosen city (the default city when none is chosen). */
	void loadCities() {
		cityList = new WeatherCityManager(getActivity(), handler).getCities();
		// One slot per city across the screen, in integer pixels: 1080 / 3 = 360.
		indicatorView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / cityList.size();
		pagerAdapter = new WeatherPagerAdapter(getFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Clamps the page after cities were removed; for example, page 3 with three cities left
		// becomes page 2.
		currentPage = Math.min(currentPage, cityList.size() - 1);
		viewPager.setCurrentItem(currentPage);
		// Called directly so the title, header and arrows match the list just loaded.
		pageChangeListener.onPageSelected(currentPage);
	}

	/** The first showing asks nothing more: each page fetches its city's weather itself. */
	@Override
	public void onResume() {
		super.onResume();
		isFirstLoad = false;
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// The arrows are hidden at the ends, so these steps normally stay within the pages;
			// onPageSelected then updates currentPage.
			viewPager.setCurrentItem(currentPage - 1);
		} else if (v == rightButton) {
			viewPager.setCurrentItem(currentPage + 1);
		} else if (v.getId() == R.id.top_btn_rl) {
			startActivity(new Intent(getActivity(), WeatherAddCity.class));
		} else {
			// Any other registered view, which is the back area, closes the activity.
			getActivity().finish();
		}
	}

	class WeatherPagerAdapter extends FragmentStatePagerAdapter{

		static {
			// hands the native methods of this adapter to fixHelper
			fixHelper.fixfunc(new int[]{2590, 2591, 2592});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
		
		/**
		 * The fragment manager goes straight to the FragmentStatePagerAdapter constructor unchanged.
		 */
		public WeatherPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// A new page is made for each position, and it learns its city only through the
			// arguments that readArguments reads.
			WeatherCityListFragment fragment = new WeatherCityListFragment();
			Bundle args = new Bundle();
			args.putString("cityid", cityList.get(position).getCityid());
			args.putString("cityname", cityList.get(position).getCityName());
			fragment.setArguments(args);
			return fragment;
		}
		@Override
		public int getCount() {
			// Follows the current cityList, so a reload must also set a new adapter, as loadCities
			// does.
			return cityList.size();
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return cityList.get(position).getCityName();
		}
	}
}
