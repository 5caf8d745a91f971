/*
 * Sums up each transit plan in one row. convert walks the plan's steps once, joining the ridden
 * lines and adding up the walking distance, then prints the plan number, lines, minutes,
 * kilometres and walked metres.
 */
package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;

import java.util.List;

/**
 * The transit plans found: the lines ridden, the time, the length and the walk of each.
 */
public class TransitLineAdapter extends CommonAdapter {

	public TransitLineAdapter(Activity activity, List<TransitRouteLine> routeLines) {
		super(activity, routeLines, R.layout.bus_text_item);
	}

	public void setRouteLines(List<TransitRouteLine> routeLines) {
		data = routeLines;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		TransitRouteLine line = (TransitRouteLine) item;
		String lines = "";
		int walk = 0;
		for (TransitRouteLine.TransitStep step : line.getAllStep()) {
			if (step.getVehicleInfo() != null) {
				// Steps with vehicle info add their line title, dash-separated after the first, so
				// 3路 then 5路 gives "3路-5路"; steps without vehicle info count as walking.
				lines += (lines.length() == 0 ? "" : "-") + step.getVehicleInfo().getTitle();
			} else {
				walk += step.getDistance();
			}
		}
		holder.<TextView>getView(R.id.bus_item_title).setText("方案" + (data.indexOf(item) + 1) + "：" + lines);
		// Integer division drops the seconds, so 1250 s shows 20分钟, while 4500 m shows 4.5公里.
		holder.<TextView>getView(R.id.bus_item_text).setText(line.getDuration() / 60 + "分钟  "
				+ line.getDistance() / 1000d + "公里  步行" + walk + "米");
	}
}
