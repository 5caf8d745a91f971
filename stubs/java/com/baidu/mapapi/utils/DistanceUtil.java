// Stand-in for the Baidu map SDK's DistanceUtil: straight-line distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
	public static double getDistance(LatLng a, LatLng b) {
		double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude + b.latitude) / 2);
		double y = Math.toRadians(b.latitude - a.latitude);
		return Math.sqrt(x * x + y * y) * 6371000;
	}
}
