package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.eldero.android.product.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for POIs near a point by keyword, one page at a time.
 */
public class PoiSearcher implements OnGetPoiSearchResultListener {

    public static int requestCodePoi;
    public static int resultCodePoi;
    /**
     * All three codes are public and non-final, and initConstants sets them only at class load.
     */
    public static int pageCodePoi;

    private PoiSearch poiSearch = null;
    private Activity activity;
    private Handler handler;
    private List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    private MyApplication application;

    // Method bodies are registered natively through fixHelper.
    static {
        // Registration runs before initConstants, and both run before any instance exists.
        fixHelper.fixfunc(new int[]{2271, 2272, 2273});
        initConstants();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    static void initConstants() {
        requestCodePoi = 5555;
        resultCodePoi = 0;
        pageCodePoi = 1234;
    }


    public PoiSearcher(Activity myactivity, Handler myhandler) {
        this.activity = myactivity;
        this.handler = myhandler;
    }


    /**
     * pageindex selects which page of results to fetch, while location and keyword define the
     * search.
     */
    public native void searchNearbyPoi(int pageindex, LatLng location, String keyword);


    @Override
    public native void onGetPoiResult(PoiResult result);


    @Override
    public native void onGetPoiDetailResult(PoiDetailResult result);
}
