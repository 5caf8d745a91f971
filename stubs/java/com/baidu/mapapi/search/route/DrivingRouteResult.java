// Stand-in for the Baidu search SDK's DrivingRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
	private List<DrivingRouteLine> lines;

	/** line: null when either end is unknown. */
	DrivingRouteResult(DrivingRouteLine line) {
		if (line == null)
			error = ERRORNO.RESULT_NOT_FOUND;
		else
			lines = Collections.singletonList(line);
	}

	public List<DrivingRouteLine> getRouteLines() {
		return lines;
	}
}
