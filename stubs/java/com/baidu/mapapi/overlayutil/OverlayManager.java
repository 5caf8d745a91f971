// Stand-in for the map SDK demo's OverlayManager: adds an overlay's markers to a map that draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap baiduMap;

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		for (OverlayOptions options : getOverlayOptions())
			baiduMap.addOverlay(options);
	}

	/** The map draws nothing, so there is no span to zoom to. */
	public void zoomToSpan() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	/** A marker where the route starts and where each step ends. */
	static List<OverlayOptions> stepMarkers(RouteLine<?> line) {
		List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
		markers.add(new MarkerOptions().position(line.getAllStep().get(0).getEntrance().getLocation()));
		for (RouteStep step : line.getAllStep())
			markers.add(new MarkerOptions().position(step.getExit().getLocation()));
		return markers;
	}
}
