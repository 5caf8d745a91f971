package com.eldero.android.product.components.independent.smartbus.control.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * Places near the user: name, address and, once the user's position is known, the distance.
 */
public class PoiAdapter extends CommonAdapter {

	private LatLng sourceLatLng;

	public PoiAdapter(Activity activity) {
		super(activity, new ArrayList<PoiInfo>(), R.layout.bus_text_item);
	}

	public void setSourceLatLng(LatLng sourceLatLng) {
		this.sourceLatLng = sourceLatLng;
	}

	/** clear: the places replace those shown, else they are added after them. */
	@SuppressWarnings("unchecked")
	public void refreshData(ArrayList<PoiInfo> pois, boolean clear) {
		if (clear) {
			data.clear();
		}
		data.addAll(pois);
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		PoiInfo poi = (PoiInfo) item;
		holder.<TextView>getView(R.id.bus_item_title).setText(poi.name);
		holder.<TextView>getView(R.id.bus_item_text).setText(sourceLatLng == null ? poi.address
				: poi.address + "  " + (int) DistanceUtil.getDistance(sourceLatLng, poi.location) + "米");
	}
}
