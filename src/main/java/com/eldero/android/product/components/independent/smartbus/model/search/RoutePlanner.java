/*
 * Plans a driving, transit or walking route between two coordinates with the map SDK's
 * RoutePlanSearch. Results are posted to the Handler given to the constructor. planRoute picks the
 * search from routeType, and each result callback goes through send, which wraps the result in a
 * message with code requestCodeRoute. Only the bundle key tells the three kinds apart, and the
 * city is used only by transit searches.
 */
package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Handler;

import com.ali.fixHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.detail.AppConstant;

public class RoutePlanner implements OnGetRoutePlanResultListener {

    public static int requestCodeRoute, requestCodeRouteAlt, requestCodeRouteThird;
    public static int resultCodeRoute;

    private RoutePlanSearch routePlanSearch = null;
    private Handler handler;
    private Activity activity;
    private String city;
    private MyApplication application;

    // Method bodies are registered natively through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{2169, 2170, 2171, 2172});
        // Sets the message codes when the class loads.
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
     * routeType as the map's maptype: 2 driving, 3 transit (in the city), 4 walking. The handler
     * gets requestCodeRoute with DRIVE_RES, TRANSIT_RES or WALK_RES, null when no route was found.
     */
    public void planRoute(LatLng startLatLng, LatLng endLatLng, int routeType) {
        // One search object is made on first use and reused, so the replies to every plan reach
        // this listener.
        if (routePlanSearch == null) {
            routePlanSearch = RoutePlanSearch.newInstance();
            routePlanSearch.setOnGetRoutePlanResultListener(this);
        }
        PlanNode start = PlanNode.withLocation(startLatLng), end = PlanNode.withLocation(endLatLng);
        // A routeType other than 2, 3 or 4 starts no search, and no message is ever sent for it.
        if (routeType == 2) {
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(start).to(end));
        } else if (routeType == 3) {
            // Transit planning takes the city; driving and walking searches do not.
            routePlanSearch.transitSearch(new TransitRoutePlanOption().from(start).to(end).city(city));
        } else if (routeType == 4) {
            routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(start).to(end));
        }
    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingResult) {
        send(AppConstant.DRIVE_RES, drivingResult);
    }


    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitResult) {
        send(AppConstant.TRANSIT_RES, transitResult);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingResult) {
        send(AppConstant.WALK_RES, walkingResult);
    }

    /**
     * Shared by all three callbacks: the message code is always requestCodeRoute, and the key
     * names the route kind.
     */
    private void send(String key, SearchResult result) {
        Bundle bundle = new Bundle();
        // Checking error here means the receiver never gets a result with an error code set.
        bundle.putParcelable(key, result.error == SearchResult.ERRORNO.NO_ERROR ? result : null);
        android.os.Message msg = handler.obtainMessage(requestCodeRoute);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
