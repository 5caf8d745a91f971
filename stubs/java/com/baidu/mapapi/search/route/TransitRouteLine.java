// Stand-in for the Baidu search SDK's TransitRouteLine: one transit plan, walks and rides.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	TransitRouteLine(List<TransitStep> steps) {
		super(steps);
	}

	public static class TransitStep extends RouteStep {
		/** WAKLING is the SDK's own spelling. */
		public enum TransitRouteStepType {
			BUSLINE, SUBWAY, WAKLING
		}

		private final TransitRouteStepType type;
		private final VehicleInfo vehicle;

		TransitStep(RouteNode entrance, RouteNode exit, int distance, int duration, String instructions,
				TransitRouteStepType type, VehicleInfo vehicle) {
			super(entrance, exit, distance, duration, instructions);
			this.type = type;
			this.vehicle = vehicle;
		}

		public TransitRouteStepType getStepType() {
			return type;
		}

		/** Null for a walk. */
		public VehicleInfo getVehicleInfo() {
			return vehicle;
		}
	}
}
