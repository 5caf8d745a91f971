package com.eldero.android.product.components.independent.smartbus.util;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.baidu.navisdk.BaiduNaviManager;
import com.eldero.android.platform.mydefinedview.ToastHelper;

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

    /** The engine's guidance has started: there is no guidance screen of the app's own to open. */
    @Override
    public void onJumpToNavigator(Bundle bundle) {
        ToastHelper.getInstance().show("导航已启动", BusRouteNavigator.access$2100(navigator));
    }

    /** Offline data is never required, so there is nothing to download. */
    @Override
    public void onJumpToDownloader() {
    }
}
