package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;

import java.util.ArrayList;

public class CityChooseAdapter extends BaseAdapter {
	private Activity activity;
	private Handler handler;
	private ArrayList<WeatherCityChooseEntity> cityList;
    private int selectedIndex;

	// 注册由原生代码实现的方法
	static {
		fixHelper.fixfunc(new int[]{776, 777, 778, 779, 780});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public CityChooseAdapter(Activity activity, ArrayList<WeatherCityChooseEntity> mList, Handler handler) {
		this.cityList = new ArrayList<WeatherCityChooseEntity>();
		this.activity = activity;
		this.cityList = mList;
		this.handler = handler;
		a();
	}

	private native void a();

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);
}
