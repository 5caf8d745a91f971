/*
 * Lists city search results as plain one-line rows. Each row shows only the name of the
 * WeatherCityEntity at that position.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
		// The list is kept by reference; changes the caller makes show after notifyDataSetChanged.
		this.cityList = mList;
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change whenever the list is reordered or
		// filtered.
		return position;
	}

	/** A found city's name. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered. The platform
		// simple_list_item_1 root is a TextView, which the cast below relies on.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(cityList.get(position).getCityName());
		// The same view is returned, whether reused or new, with only its text replaced.
		return convertView;
	}
}
