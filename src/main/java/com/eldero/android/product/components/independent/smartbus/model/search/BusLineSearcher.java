package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.eldero.android.product.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for both POI and bus line search results. The constructor stores the uid, handler,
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

    private List<String> cityNames = new ArrayList<String>();
    private String uid;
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
    public BusLineSearcher(String myuid, Handler myhandler, Activity myactivity, int pageIndex) {
        handler = myhandler;
        activity = myactivity;
        uid = myuid;
        this.pageIndex = pageIndex;
    }

    static void initConstants() {
        requestCodeBusLine = 1111;
        requestCodeBusLineAlt = 4321;
        resultCodeBusLine = 0;
    }


    public native void searchBusLine();


    public native void searchBusLineByUid(String uid);


    @Override
    public native void onGetPoiDetailResult(PoiDetailResult result);


    @Override
    public native void onGetPoiResult(PoiResult result);


    @Override
    public native void onGetBusLineResult(BusLineResult result);
}
