// Stand-in for the map SDK demo's BusLineOverlay: a marker at each stop of the line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {
	private BusLineResult result;

	public BusLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(BusLineResult result) {
		this.result = result;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
		// Stop markers only; the demo's overlay also draws the route as a polyline.
		for (BusLineResult.BusStation station : result.getStations())
			markers.add(new MarkerOptions().position(station.getLocation()));
		return markers;
	}
}
