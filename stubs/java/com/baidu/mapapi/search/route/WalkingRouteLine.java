// Stand-in for the Baidu search SDK's WalkingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<RouteStep> {
	WalkingRouteLine(List<RouteStep> steps) {
		super(steps);
	}
}
