// Stand-in for the Baidu search SDK's RoutePlanSearch: walking and driving go straight from start to end; transit rides
// the lines of the made-up city (CityData) between the stops nearest the two ends, direct lines first, then one transfer.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.CityData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
	/** Metres per second. */
	private static final double WALK = 1.2, BUS = 5, CAR = 8;
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		List<RouteStep> steps = straight(option.from, option.to, WALK, "步行");
		final WalkingRouteResult result = new WalkingRouteResult(steps == null ? null : new WalkingRouteLine(steps));
		CityData.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(result);
			}
		});
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		List<RouteStep> steps = straight(option.from, option.to, CAR, "行驶");
		final DrivingRouteResult result = new DrivingRouteResult(steps == null ? null : new DrivingRouteLine(steps));
		CityData.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result);
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		List<TransitRouteLine> plans = new ArrayList<TransitRouteLine>();
		LatLng a = option.from.getLocation(), b = option.to.getLocation();
		String s = null, e = null;
		// In any city other than CityData.city no stop is looked up, so the result is
		// RESULT_NOT_FOUND; the SDK would plan transit in the city it was asked for.
		if (a != null && b != null && CityData.city.equals(option.city)) {
			s = CityData.nearest(a).name;
			e = CityData.nearest(b).name;
		}
		if (s != null && !s.equals(e)) {
			List<String> direct = new ArrayList<String>();
			for (String[] line : CityData.lines) {
				List<String> stops = CityData.stopsOf(line);
				// Each line is ridden only in its listed stop order, so a line that passes e
				// before s gives no plan here.
				if (stops.indexOf(s) >= 0 && stops.indexOf(s) < stops.indexOf(e)) {
					plans.add(plan(a, b, ride(line, stops.indexOf(s), stops.indexOf(e))));
					direct.add(line[0]);
				}
			}
			for (String[] first : CityData.lines) {
				List<String> stops = CityData.stopsOf(first);
				int i = stops.indexOf(s);
				if (i < 0 || direct.contains(first[0]))
					continue;
				for (String[] second : CityData.lines) {
					List<String> next = CityData.stopsOf(second);
					int j = next.indexOf(e);
					if (j < 0 || direct.contains(second[0]) || second[0].equals(first[0]))
						continue;
					// change at the first stop of the first line that the second line reaches before the end
					for (int k = i + 1; k < stops.size(); k++) {
						int t = next.indexOf(stops.get(k));
						if (t >= 0 && t < j) {
							plans.add(plan(a, b, ride(first, i, k), ride(second, t, j)));
							break;
						}
					}
				}
			}
		}
		final TransitRouteResult result = new TransitRouteResult(plans);
		if (s != null && s.equals(e))
			result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
		CityData.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(result);
			}
		});
		return true;
	}

	private static List<RouteStep> straight(PlanNode from, PlanNode to, double speed, String verb) {
		if (from.getLocation() == null || to.getLocation() == null)
			return null;
		int d = (int) DistanceUtil.getDistance(from.getLocation(), to.getLocation());
		return Collections.singletonList(new RouteStep(new RouteNode("起点", from.getLocation()),
				new RouteNode("终点", to.getLocation()), d, (int) (d / speed), verb + d + "米,到达终点"));
	}

	/** A walk to the first ride, the rides, and a walk from the last one. */
	private static TransitRouteLine plan(LatLng a, LatLng b, TransitStep... rides) {
		List<TransitStep> steps = new ArrayList<TransitStep>();
		steps.add(walk(new RouteNode("起点", a), rides[0].getEntrance()));
		steps.addAll(Arrays.asList(rides));
		steps.add(walk(rides[rides.length - 1].getExit(), new RouteNode("终点", b)));
		return new TransitRouteLine(steps);
	}

	private static TransitStep walk(RouteNode from, RouteNode to) {
		int d = (int) DistanceUtil.getDistance(from.getLocation(), to.getLocation());
		return new TransitStep(from, to, d, (int) (d / WALK), "步行" + d + "米,到达" + to.getTitle(),
				TransitStep.TransitRouteStepType.WAKLING, null);
	}

	/** From stop i to stop j of a line, e.g. "乘坐1路,经过3站,到达人民广场". */
	private static TransitStep ride(String[] line, int i, int j) {
		List<String> stops = CityData.stopsOf(line);
		double d = 0;
		for (int k = i; k < j; k++)
			d += DistanceUtil.getDistance(CityData.stops.get(stops.get(k)), CityData.stops.get(stops.get(k + 1)));
		return new TransitStep(new RouteNode(stops.get(i), CityData.stops.get(stops.get(i))),
				new RouteNode(stops.get(j), CityData.stops.get(stops.get(j))), (int) d, (int) (d / BUS),
				"乘坐" + line[0] + ",经过" + (j - i) + "站,到达" + stops.get(j), TransitStep.TransitRouteStepType.BUSLINE,
				new VehicleInfo(line[0], j - i));
	}

	/**
	 * Empty here, unlike the SDK's destroy, which frees the planner; posted results still reach
	 * the listener.
	 */
	public void destroy() {
	}
}
