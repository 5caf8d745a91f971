// Stand-in for the Baidu search SDK's WalkingRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
	private List<WalkingRouteLine> lines;

	/** line: null when either end is unknown. */
	WalkingRouteResult(WalkingRouteLine line) {
		if (line == null)
			error = ERRORNO.RESULT_NOT_FOUND;
		else
			lines = Collections.singletonList(line);
	}

	public List<WalkingRouteLine> getRouteLines() {
		return lines;
	}
}
