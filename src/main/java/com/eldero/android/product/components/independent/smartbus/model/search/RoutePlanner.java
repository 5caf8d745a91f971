package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.eldero.android.product.application.MyApplication;

/**
 * Receives driving, transit and walking results from one route search. The city is fixed at
 * construction for the native methods.
 */
public class RoutePlanner implements OnGetRoutePlanResultListener {

    /**
     * These are public and non-final, and initConstants assigns them once when the class loads.
     */
    public static int requestCodeRoute, requestCodeRouteAlt, requestCodeRouteThird;
    public static int resultCodeRoute;

    private RoutePlanSearch routePlanSearch = null;
    private Handler handler;
    private Activity activity;
    private String city;
    private MyApplication application;

    // Method bodies are registered natively through fixHelper.
    static {
        // Native bodies are registered before the constants are set and before any constructor
        // runs.
        fixHelper.fixfunc(new int[]{2169, 2170, 2171, 2172});
        initConstants();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    public RoutePlanner(Handler myhandler, Activity myactivity, String city) {
        handler = myhandler;
        activity = myactivity;
        this.city = city;
    }

    static void initConstants() {
        requestCodeRoute = 6666;
        requestCodeRouteAlt = 7777;
        requestCodeRouteThird = 8888;
        resultCodeRoute = 0;
    }


    /**
     * Both ends are taken as coordinates, so place names must be geocoded before this is called.
     */
    public native void planRoute(LatLng startlatlng, LatLng endlatlng, int routeType);


    @Override
    public native void onGetDrivingRouteResult(DrivingRouteResult sResult);


    @Override
    public native void onGetTransitRouteResult(TransitRouteResult tResult);

    @Override
    public native void onGetWalkingRouteResult(WalkingRouteResult wResult);
}
