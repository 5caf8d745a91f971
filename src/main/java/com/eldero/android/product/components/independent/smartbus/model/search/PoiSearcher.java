/*
 * Searches for places that match a keyword within 2 km of a point, one page at a time, using the
 * map SDK's PoiSearch. Each page is posted to the Handler given to the constructor. Callers count
 * pages from 1, and the page number is converted to and from the SDK's 0-based pages in both
 * directions. So a caller can pass back the received POI_PAGE_INDEX plus one to ask for the
 * following page.
 */
package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.detail.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class PoiSearcher implements OnGetPoiSearchResultListener {

    public static int requestCodePoi;
    public static int resultCodePoi;
    public static int pageCodePoi;

    private PoiSearch poiSearch = null;
    private Activity activity;
    private Handler handler;
    /**
     * Places of the latest page; null after a search that reported an error.
     */
    private List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    private MyApplication application;

    // Method bodies are registered natively through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{2271, 2272, 2273});
        initConstants();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    static void initConstants() {
        requestCodePoi = 5555;
        resultCodePoi = 0;
        // Sets the message codes when the class loads.
        pageCodePoi = 1234;
    }


    public PoiSearcher(Activity myactivity, Handler myhandler) {
        this.activity = myactivity;
        this.handler = myhandler;
    }


    public void searchNearbyPoi(int pageindex, LatLng location, String keyword) {
        // Made on the first search and reused, so every page reports to this listener.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
        }
        // pageindex counts from 1, the search's pages from 0; within 2 km.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(location).keyword(keyword).radius(2000)
                .pageNum(pageindex - 1));
    }


    /**
     * The handler gets requestCodePoi with POI_RES (the page's places, null when none),
     * POI_TOTAL_COUNT (the number of pages) and POI_PAGE_INDEX (the page, from 1).
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A result with any error code gives null, even if it carries places.
        poiList = result.error == SearchResult.ERRORNO.NO_ERROR ? result.getAllPoi() : null;
        Bundle bundle = new Bundle();
        // putParcelableArrayList takes an ArrayList, so the list is copied; null stays null.
        bundle.putParcelableArrayList(AppConstant.POI_RES, poiList == null ? null : new ArrayList<PoiInfo>(poiList));
        bundle.putInt(AppConstant.POI_TOTAL_COUNT, result.getTotalPageNum());
        // Converts the SDK's 0-based page back; for example, page 0 is sent as 1.
        bundle.putInt(AppConstant.POI_PAGE_INDEX, result.getCurrentPageNum() + 1);
        android.os.Message msg = handler.obtainMessage(requestCodePoi);
        msg.setData(bundle);
        msg.sendToTarget();
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
