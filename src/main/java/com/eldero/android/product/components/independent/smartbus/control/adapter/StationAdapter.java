/*
 * Lists a bus line's stops, each titled with its list position plus one and a period.
 */
package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;

import java.util.List;

/**
 * The stops of one line in order, numbered from 1.
 */
public class StationAdapter extends CommonAdapter {

	public StationAdapter(Context context, List<BusLineResult.BusStation> stations) {
		super(context, stations, R.layout.bus_text_item);
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		// indexOf searches the list on every draw, so the third stop shows "3. " before its title.
		holder.<TextView>getView(R.id.bus_item_title).setText((data.indexOf(item) + 1) + ". "
				+ ((BusLineResult.BusStation) item).getTitle());
	}
}
