package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.detail.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for both POI and bus line search results. The constructor stores the city, handler,
 * activity and page index that the native methods work with.
 */
public class BusLineSearcher implements OnGetPoiSearchResultListener, OnGetBusLineSearchResultListener {

    /**
     * These are public and not final, so any class can reassign them. They hold their values from
     * class load on.
     */
    public static int requestCodeBusLine, requestCodeBusLineAlt;
    public static int resultCodeBusLine;

    private PoiSearch poiSearch = null;
    private BusLineSearch busLineSearch = null;
    private Handler handler;
    private Activity activity;
    private MyApplication application;

    private List<String> lineUids = new ArrayList<String>();
    private String city;
    private int pageIndex = 0;

    // Method bodies are registered natively through fixHelper.
    static {
        // Native bodies are registered first and initConstants runs second, both before any
        // instance can be created.
        fixHelper.fixfunc(new int[]{3572, 3573, 3574, 3575, 3576});
        initConstants();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    /**
     * pageIndex is stored as given, with no range check here.
     */
    public BusLineSearcher(String mycity, Handler myhandler, Activity myactivity, int pageIndex) {
        handler = myhandler;
        activity = myactivity;
        city = mycity;
        this.pageIndex = pageIndex;
    }

    static void initConstants() {
        requestCodeBusLine = 1111;
        requestCodeBusLineAlt = 4321;
        resultCodeBusLine = 0;
    }


    /**
     * Searches the line found in direction pageIndex (from 1; the first when out of range); the
     * city is the constructor's first argument.
     */
    public void searchBusLine() {
        if (pageIndex < 1 || pageIndex > lineUids.size()) {
            pageIndex = 1;
        }
        busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(this);
        busLineSearch.searchBusLine(new BusLineSearchOption().city(city).uid(lineUids.get(pageIndex - 1)));
    }


    /** Finds the line POIs named like lineName (a line name such as "1路"): one per direction. */
    public void searchBusLineByName(String lineName) {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(lineName));
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }


    /** Keeps the uids of the lines found (lineUids) and searches the chosen one. */
    @Override
    public void onGetPoiResult(PoiResult result) {
        lineUids.clear();
        if (result.getAllPoi() != null) {
            for (PoiInfo poi : result.getAllPoi()) {
                if (poi.type == PoiInfo.POITYPE.BUS_LINE || poi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                    lineUids.add(poi.uid);
                }
            }
        }
        if (lineUids.isEmpty()) {
            onGetBusLineResult(null);
        } else {
            searchBusLine();
        }
    }


    /** The handler gets requestCodeBusLine with BUSLINE_RES, null when no line was found. */
    @Override
    public void onGetBusLineResult(BusLineResult result) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.BUSLINE_RES,
                result != null && result.error == SearchResult.ERRORNO.NO_ERROR ? result : null);
        android.os.Message msg = handler.obtainMessage(requestCodeBusLine);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
