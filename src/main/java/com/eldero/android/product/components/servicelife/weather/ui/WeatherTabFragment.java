package com.eldero.android.product.components.servicelife.weather.ui;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;

import java.util.ArrayList;

/**
 * Tab host fragment. Its view creation, resume and click handling are native methods registered by
 * the static block below.
 */
public class WeatherTabFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * These fields are static, so one value is shared by every instance and outlives any single
	 * fragment view.
	 */
	public static RelativeLayout headerLayout;
	private ViewPager viewPager;
	private FragmentStatePagerAdapter pagerAdapter;
	/**
	 * Starts empty rather than null, because WeatherCityManager passes it straight into both
	 * weather and city-list URLs.
	 */
	public static String selectedCity = "";
	public static String currentCity;
	private Button leftButton,rightButton;
	private TextView titleView;
	private View indicatorView;
	/**
	 * Starts at page 0, the same first page the listener's pageIndex assumes.
	 */
	private int currentPage = 0;
	public static ArrayList<WeatherCityChooseEntity> cityList;
	public static View rootView;
	public static Handler handler;
	protected boolean  isFirstLoad = true;

	static {
		// hands the native methods of this class to fixHelper
		fixHelper.fixfunc(new int[]{1447, 1448, 1449, 1450, 1451, 1452});
		// SDK_INT is never 0 or below on a device, so this branch never runs.
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	
	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@SuppressLint("NewApi")
	private native void a();

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// Starts at 0, matching currentPage on the outer fragment.
		int pageIndex = 0;

		static {
			// hands the native methods of this listener to fixHelper
			fixHelper.fixfunc(new int[]{3676, 3677, 3678});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native void onPageSelected(int value);

		@Override
		public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		@Override
		public native void onPageScrollStateChanged(int value);
	};

	@SuppressLint("HandlerLeak")
	private native void b();

	private native void c();

	@Override
	public native void onResume();

	@Override
	public native void onClick(View v);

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
		public native Fragment getItem(int position);
		@Override
		public native int getCount();
		@Override
		public native CharSequence getPageTitle(int position);
	}
}
