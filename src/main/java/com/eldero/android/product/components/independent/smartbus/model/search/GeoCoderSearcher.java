package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.eldero.android.product.application.MyApplication;

/**
 * Holds the activity and handler used by the native geocode and listener methods. A single
 * instance receives both forward and reverse geocoding callbacks.
 */
public class GeoCoderSearcher implements OnGetGeoCoderResultListener {

    public static int requestCodeGeo;
    public static int resultCodeGeo;

    private GeoCoder geoCoder = null;
    private Handler handler;
    private Activity activity;
    private MyApplication application;

    // Method bodies are registered natively through fixHelper.
    static {
        // Registration runs first, then initConstants, at class load and before the constructor.
        fixHelper.fixfunc(new int[]{2375, 2376, 2377});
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


    /**
     * TransitDetailFragment passes its city argument plus a start or end word, all taken directly
     * from the arguments bundle.
     */
    public native void geocode(String city, String address);


    @Override
    public native void onGetGeoCodeResult(GeoCodeResult result);

    @Override
    public native void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
