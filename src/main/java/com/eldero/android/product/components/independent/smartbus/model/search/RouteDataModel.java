package com.eldero.android.product.components.independent.smartbus.model.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;

/**
 * Searches the places of a city by keyword. The handler gets MSG_SUCCESS with the page's places
 * (an ArrayList of PoiInfo) in obj, or MSG_FAIL when nothing was found.
 */
public class RouteDataModel implements OnGetPoiSearchResultListener {

	public static final int MSG_SUCCESS = 1, MSG_FAIL = 2;

	private Handler handler;
	private PoiSearch poiSearch;

	public RouteDataModel(Activity activity, Handler handler) {
		this.handler = handler;
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
	}

	/** page counts from 0. */
	public void searchPoi(int page, String keyword, String city) {
		poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(page));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		Message msg = handler.obtainMessage(MSG_FAIL);
		if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
			msg.what = MSG_SUCCESS;
			msg.obj = new ArrayList<PoiInfo>(result.getAllPoi());
		}
		handler.sendMessage(msg);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}
}
