// Stand-in for the Baidu search SDK's BusLineSearch: finds a line of the made-up city (CityData) by uid.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.CityData;

public class BusLineSearch {
	private OnGetBusLineSearchResultListener listener;

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchBusLine(BusLineSearchOption option) {
		final BusLineResult result = new BusLineResult(CityData.city.equals(option.city) ? CityData.line(option.uid) : null);
		CityData.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetBusLineResult(result);
			}
		});
		return true;
	}

	public void destroy() {
	}
}
