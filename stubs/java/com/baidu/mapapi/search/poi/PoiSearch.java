// Stand-in for the Baidu search SDK's PoiSearch: searches the made-up city of city.json (CityData).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.CityData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Lines, stops and places whose name holds the keyword. */
	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		if (CityData.city.equals(option.city))
			for (PoiInfo p : CityData.pois)
				if (CityData.matches(p, option.keyword))
					found.add(p);
		return deliver(new PoiResult(found, option.pageNum, option.pageCapacity));
	}

	/** Stops and places within the radius that match the keyword (CityData.matches), nearest first. */
	public boolean searchNearby(final PoiNearbySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo p : CityData.pois)
			if (p.location != null && DistanceUtil.getDistance(option.location, p.location) <= option.radius
					&& CityData.matches(p, option.keyword))
				found.add(p);
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(DistanceUtil.getDistance(option.location, a.location),
						DistanceUtil.getDistance(option.location, b.location));
			}
		});
		return deliver(new PoiResult(found, option.pageNum, option.pageCapacity));
	}

	private boolean deliver(final PoiResult result) {
		CityData.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	/**
	 * Does nothing here, unlike the SDK's destroy, which releases the search object; a result
	 * already posted still reaches the listener.
	 */
	public void destroy() {
	}
}
