/*
 * Shows line names one per row; Arrays.asList wraps the array as a fixed-size view backed by it,
 * so the list cannot grow or shrink.
 */
package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;

import java.util.Arrays;

/**
 * The lines stopping at a stop, one name a row.
 */
public class StationLinesAdapter extends CommonAdapter {

	public StationLinesAdapter(Context context, String[] names) {
		super(context, Arrays.asList(names), R.layout.bus_text_item);
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		holder.<TextView>getView(R.id.bus_item_title).setText((String) item);
	}
}
