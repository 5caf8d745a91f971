package com.eldero.android.product.components.servicelife.weather.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.servicelife.weather.adapter.CityChooseAdapter;
import com.eldero.android.product.components.servicelife.weather.adapter.WeatherCityAdapter;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;

import java.util.ArrayList;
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
	 * WeatherAddCity$1 replaces this whole list when a message with what 111 arrives.
	 */
	ArrayList<WeatherCityEntity> allCities = new ArrayList<WeatherCityEntity>();
	private ArrayList<WeatherCityChooseEntity> chosenCities = new ArrayList<WeatherCityChooseEntity>();// 城市列表界面进来需要给个判断的
	/**
	 * WeatherAddCity$5 indexes this list by the tapped position, so its order must match the
	 * search list's rows.
	 */
	ArrayList<WeatherCityEntity> filteredCities = new ArrayList<WeatherCityEntity>();// 输入搜索后的筛选数据
	WeatherCityManager cityManager;// 城市选择Model

	/**
	 * Package-visible so the listeners can post to it; a message with what 1 refills the grid.
	 */
	Handler handler;// 异步处理

	// 注册本类的本地方法
	static {
		fixHelper.fixfunc(new int[]{1950, 1951, 1952, 1953, 1954, 1955});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	protected native void onCreate(Bundle arg0);

	private native void initViews();

	/**
	 * Orders cities by getFirstletter() using String.compareTo, which is case-sensitive and
	 * compares UTF-16 code units, so "B" sorts before "a". A null first letter on entity1 throws
	 * NullPointerException.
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
	final native void filterData(String filterStr);

	/**
	 * 填充数据
	 */
	final native void fillData();

	@SuppressLint("HandlerLeak")
	private native void initHandler();

	private native void loadCities();

}
