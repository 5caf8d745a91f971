/*
 * Shows a transit plan's steps in two-line rows; setStepItems swaps in the whole list and redraws.
 */
package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.product.components.independent.smartbus.model.entity.TransitStepItem;

import java.util.ArrayList;

/**
 * The steps of one transit plan; the first row also shows the plan's lines, time, length and walk.
 */
public class BusLineAdapter extends CommonAdapter {

	public BusLineAdapter(ArrayList<TransitStepItem> stepItems, Activity activity) {
		super(activity, stepItems, R.layout.bus_text_item);
	}

	public void setStepItems(ArrayList<TransitStepItem> stepItems) {
		data = stepItems;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		TransitStepItem step = (TransitStepItem) item;
		// Without a vehicle title the row shows the step's instructions. With one it builds the
		// ride sentence, e.g. title 3路, count 5站 and stop X give 乘坐3路，经过5站，到达X.
		holder.<TextView>getView(R.id.bus_item_title).setText(step.getVehicleTitle() == null ? step.getInstructions()
				: "乘坐" + step.getVehicleTitle() + "，经过" + step.getStationCount() + "，到达" + step.getArriveStation());
		// Only a step with a line summary fills the second line, joining summary, time, length and
		// walk with two spaces; any other step leaves it empty.
		holder.<TextView>getView(R.id.bus_item_text).setText(step.getLineSummary() == null ? ""
				: step.getLineSummary() + "  " + step.getDuration() + "  " + step.getDistance() + "  步行" + step.getWalkDistance());
	}
}
