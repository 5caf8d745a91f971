// Stand-in for the Baidu map SDK's BaiduMap: the controller of a map that draws nothing, so it keeps no overlays,
// no location layer and no marker taps.
package com.baidu.mapapi.map;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	BaiduMap() {
	}

	public Marker addOverlay(OverlayOptions options) {
		return new Marker();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	/** The SDK's own spelling. */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}
}
