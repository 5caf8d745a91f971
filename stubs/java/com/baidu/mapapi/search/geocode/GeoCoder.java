// Stand-in for the Baidu search SDK's GeoCoder: looks names and points up among the stops and places of the made-up city (CityData).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.CityData;
import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		PoiInfo p = CityData.city.equals(option.city) ? CityData.find(option.address) : null;
		final GeoCodeResult result = new GeoCodeResult(p == null ? null : p.location);
		CityData.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
	}
}
