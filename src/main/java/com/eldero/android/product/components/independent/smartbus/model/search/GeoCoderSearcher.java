/*
 * Looks up the coordinate of an address in a city with the map SDK's GeoCoder. It posts the answer
 * to the Handler given to the constructor as a message with code requestCodeGeo, holding the
 * location under GEO_RES. Reverse-geocode results are ignored.
 */
package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.detail.AppConstant;

public class GeoCoderSearcher implements OnGetGeoCoderResultListener {

    public static int requestCodeGeo;
    public static int resultCodeGeo;

    private GeoCoder geoCoder = null;
    private Handler handler;
    private Activity activity;
    private MyApplication application;

    // Method bodies are registered natively through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{2375, 2376, 2377});
        // Sets the message codes when the class loads, before any instance can send a message.
        initConstants();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    public GeoCoderSearcher(Activity myactivity, Handler myhandler) {
        activity = myactivity;
        handler = myhandler;
    }

    static void initConstants() {
        requestCodeGeo = 3333;
        resultCodeGeo = 0;
    }


    public void geocode(String city, String address) {
        // The GeoCoder is made on the first call and reused, so every later lookup reports to this
        // same listener.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }


    /** The handler gets requestCodeGeo with GEO_RES, null when the address was not found. */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        Bundle bundle = new Bundle();
        // Only a result without an error passes its location; any error code puts null under
        // GEO_RES instead.
        bundle.putParcelable(AppConstant.GEO_RES, result.error == SearchResult.ERRORNO.NO_ERROR ? result.getLocation() : null);
        android.os.Message msg = handler.obtainMessage(requestCodeGeo);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
