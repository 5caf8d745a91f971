package com.eldero.android.product.components.independent.smartbus.util;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.baidu.navisdk.BaiduNaviManager;

/**
 * Listener for BaiduNaviManager. It holds its owning navigator, whose activity is exposed through
 * BusRouteNavigator.access$2100.
 */
class BusRouteNavigator$1 implements BaiduNaviManager.OnStartNavigationListener {
    final BusRouteNavigator navigator;

    static {
        fixHelper.fixfunc(new int[]{4064, 4065});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BusRouteNavigator$1(BusRouteNavigator busRouteNavigator) {
        this.navigator = busRouteNavigator;
    }

    @Override
    public native void onJumpToNavigator(Bundle bundle);

    @Override
    public native void onJumpToDownloader();
}
