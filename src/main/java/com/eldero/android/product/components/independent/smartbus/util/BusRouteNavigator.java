/*
 * Starts turn-by-turn driving guidance in the Baidu navigation SDK from one named coordinate to
 * another, for the Activity given to the constructor. The start listener it passes reads that
 * Activity back through access$2100 to show its message once guidance begins.
 */
package com.eldero.android.product.components.independent.smartbus.util;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BaiduNaviManager;

public class BusRouteNavigator {
    private Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2769, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Bridge that gives the start-navigation listener the private activity, which it uses as the
     * toast's context.
     */
    static Activity access$2100(BusRouteNavigator navigator) {
        return navigator.activity;
    }

    public BusRouteNavigator(Activity activity) {
        this.activity = activity;
    }

    /** Driving navigation, fastest route (preference 1), online data first (strategy 0), real guidance. */
    public void startNavigation(String startName, LatLng startLocation, String endName, LatLng endLocation) {
        BaiduNaviManager.getInstance().launchNavigator(activity, startLocation.latitude, startLocation.longitude,
                startName, endLocation.latitude, endLocation.longitude, endName, 1, true, 0,
                new BusRouteNavigator$1(this));
    }
}
