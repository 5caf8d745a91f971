// Stand-in for the Baidu search SDK's TransitRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {
	private List<TransitRouteLine> lines;

	TransitRouteResult(List<TransitRouteLine> lines) {
		if (lines.isEmpty())
			error = ERRORNO.RESULT_NOT_FOUND;
		else
			this.lines = lines;
	}

	public List<TransitRouteLine> getRouteLines() {
		return lines;
	}
}
