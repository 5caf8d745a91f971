package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;

import java.util.ArrayList;

public class WeatherCityAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<WeatherCityEntity> cityList;

	// 注册由原生代码实现的方法
	static {
		fixHelper.fixfunc(new int[]{806, 807, 808, 809});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public WeatherCityAdapter(Activity activity, ArrayList<WeatherCityEntity> mList) {
		this.activity = activity;
		this.cityList = mList;
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);
}
