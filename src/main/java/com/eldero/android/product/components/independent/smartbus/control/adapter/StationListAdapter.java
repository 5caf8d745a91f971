/*
 * Shows each found stop's name in the shared row layout's title text; the row's second text is
 * never set here.
 */
package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

import java.util.List;

/**
 * The stops found for a search, one name a row.
 */
public class StationListAdapter extends CommonAdapter {

	public StationListAdapter(Context context, List<BusHistoryEntity> stations) {
		super(context, stations, R.layout.bus_text_item);
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		holder.<TextView>getView(R.id.bus_item_title).setText(((BusHistoryEntity) item).getName());
	}
}
