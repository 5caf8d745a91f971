// Stand-in for the Baidu search SDK's BusLineResult: one line in one direction, its stops in order and service times.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.CityData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {
	private String name;
	private Date startTime, endTime;
	private final List<BusStation> stations = new ArrayList<BusStation>();

	/** line: a CityData line, null when none was found. */
	BusLineResult(String[] line) {
		if (line == null) {
			error = ERRORNO.RESULT_NOT_FOUND;
			return;
		}
		List<String> stops = CityData.stopsOf(line);
		name = line[0] + "(" + stops.get(0) + "-" + stops.get(stops.size() - 1) + ")";
		startTime = Time.valueOf(line[1] + ":00");
		endTime = Time.valueOf(line[2] + ":00");
		for (String stop : stops)
			stations.add(new BusStation(stop, CityData.stops.get(stop)));
	}

	/** e.g. "1路(火车站-汽车站)". */
	public String getBusLineName() {
		return name;
	}

	/** First bus (time of day). */
	public Date getStartTime() {
		return startTime;
	}

	/** Last bus (time of day). */
	public Date getEndTime() {
		return endTime;
	}

	public List<BusStation> getStations() {
		return stations;
	}

	public static class BusStation extends RouteNode {
		public BusStation(String title, LatLng location) {
			super(title, location);
		}
	}
}
