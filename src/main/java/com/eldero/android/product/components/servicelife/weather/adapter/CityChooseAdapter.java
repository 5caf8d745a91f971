/*
 * Feeds the list of chosen weather cities: each row shows name, temperature range and icon. The
 * row whose city id equals WeatherTabFragment.selectedCity gets a tinted background. Each row's
 * delete button gets a CityChooseAdapter$1 for that position. The list and Handler come from the
 * caller and are held by reference, and the static access$ methods expose them and the Activity to
 * that listener.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;

import java.util.ArrayList;

public class CityChooseAdapter extends BaseAdapter {
	private Activity activity;
	private Handler handler;
	private ArrayList<WeatherCityChooseEntity> cityList;
    /**
     * Computed once in the constructor; a later change to selectedCity shows only in a newly built
     * adapter.
     */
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
		// The caller's list is kept, not copied, so deletions made elsewhere show here after
		// notifyDataSetChanged.
		this.cityList = mList;
		this.handler = handler;
		findSelectedCity();
	}

	/**
	 * Package-level readers let CityChooseAdapter$1 reach these private fields.
	 */
	static ArrayList<WeatherCityChooseEntity> access$000(CityChooseAdapter adapter) {
		return adapter.cityList;
	}

	static Handler access$100(CityChooseAdapter adapter) {
		return adapter.handler;
	}

	static Activity access$200(CityChooseAdapter adapter) {
		return adapter.activity;
	}

	/** The city the weather shows now is marked. */
	private void findSelectedCity() {
		// The scan does not stop early, so if ids repeat the last match wins. If none matches,
		// selectedIndex stays at its default 0 and the first row is tinted.
		for (int i = 0; i < cityList.size(); i++) {
			if (cityList.get(i).getCityid().equals(WeatherTabFragment.selectedCity)) {
				selectedIndex = i;
			}
		}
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
		// The row id is the position itself, so it shifts when earlier cities are removed.
		return position;
	}

	/** A chosen city: name, icon and temperatures, and its delete button. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weather_city_choose_item, parent, false);
		}
		// If max temperature is "", the row shows no temperature; otherwise min "12" and max "20"
		// show as "12~20℃".
		WeatherCityChooseEntity city = cityList.get(position);
		((TextView) ViewUtil.findView(convertView, R.id.weather_choose_name)).setText(city.getCityName());
		((TextView) ViewUtil.findView(convertView, R.id.weather_choose_temp)).setText(
				"".equals(city.getMaxtemp()) ? "" : city.getMintemp() + "~" + city.getMaxtemp() + "\u2103");
		WeatherAdapter.setWeatherIcon((ImageView) ViewUtil.findView(convertView, R.id.weather_choose_icon), city.getPicurl());
		// Both branches set a colour, so a recycled row never keeps the tint from its previous
		// position.
		convertView.setBackgroundColor(position == selectedIndex ? 0xFFFFE0B2 : 0xFFFFFFFF);
		// A new listener is made on every bind, so a recycled view never keeps an old position.
		ViewUtil.findView(convertView, R.id.weather_choose_delete).setOnClickListener(new CityChooseAdapter$1(this, position));
		return convertView;
	}
}
