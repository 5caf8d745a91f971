// Stand-in for the Baidu search SDK's PoiResult: one page of the places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	private List<PoiInfo> pois;
	private final int currentPage, totalPage;

	PoiResult(List<PoiInfo> all, int page, int capacity) {
		currentPage = page;
		totalPage = (all.size() + capacity - 1) / capacity;
		if (page * capacity < all.size())
			pois = new ArrayList<PoiInfo>(all.subList(page * capacity, Math.min(all.size(), (page + 1) * capacity)));
		else
			error = ERRORNO.RESULT_NOT_FOUND;
	}

	/** Null when the page is empty. */
	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getCurrentPageNum() {
		return currentPage;
	}

	public int getTotalPageNum() {
		return totalPage;
	}
}
