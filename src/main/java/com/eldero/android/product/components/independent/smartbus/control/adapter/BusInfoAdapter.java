/*
 * Fills the bus search pages' two-line rows from a mixed list. convert picks the texts by the
 * item's type, taking name and address from a map PoiInfo, and name and time from a
 * BusHistoryEntity.
 */
package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

import java.util.List;

/**
 * Names to pick in the search pages: history rows (with their time) or suggested places (with
 * their address).
 */
public class BusInfoAdapter extends CommonAdapter {

	public BusInfoAdapter(Context context, List<?> items) {
		super(context, items, R.layout.bus_text_item);
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		TextView title = holder.getView(R.id.bus_item_title);
		TextView text = holder.getView(R.id.bus_item_text);
		if (item instanceof PoiInfo) {
			title.setText(((PoiInfo) item).name);
			text.setText(((PoiInfo) item).address);
		} else {
			title.setText(((BusHistoryEntity) item).getName());
			text.setText(((BusHistoryEntity) item).getTime());
		}
	}
}
