/*
 * Handles a tap on one city's delete button. It reads the city at the position captured when the
 * row was bound, removes it through WeatherCityManager, then signals the adapter's Handler.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityManager;

class CityChooseAdapter$1 implements View.OnClickListener{

    /**
     * Fixed when the row is bound; getView makes a new listener on every bind, so a recycled row
     * always carries its current position.
     */
    final int position;

    final CityChooseAdapter adapter;

    // 注册由原生代码实现的方法
    static {
        fixHelper.fixfunc(new int[]{4579, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores the owning adapter so the click can reach its list, Handler and Activity through the
     * static access methods.
     */
    CityChooseAdapter$1(CityChooseAdapter outer, int i) {
        adapter = outer;
        position = i;
    }

    /** Deletes the city; the grid and the weather pages follow (1). */
    @Override
    public void onClick(View view) {
        // The city id comes from the adapter's live list at click time, so that list must still
        // hold an item at this position.
        new WeatherCityManager(CityChooseAdapter.access$200(adapter), CityChooseAdapter.access$100(adapter))
                .deleteCity(CityChooseAdapter.access$000(adapter).get(position).getCityid());
        // Sent only after deleteCity returns on this thread, as an empty message with no payload.
        CityChooseAdapter.access$100(adapter).sendEmptyMessage(1);
    }
}
