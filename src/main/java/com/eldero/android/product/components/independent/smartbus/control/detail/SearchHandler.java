/*
 * Receives replies to RouteSearchFragment's place searches. Any message ends the searching state.
 * Only MSG_SUCCESS carries results, which replace the fragment's place list, switch the list into
 * suggestion mode and display it. Any other message leaves the list as it was.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.smartbus.model.search.RouteDataModel;

import java.util.List;

class SearchHandler extends Handler {

    final RouteSearchFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{3901, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SearchHandler(RouteSearchFragment fragment){
        this.fragment = fragment;
    }

    /** Places found for the box being typed in: shown as suggestions. */
    @Override
    public void handleMessage(Message msg) {
        RouteSearchFragment.access$2400(fragment, false);
        if (msg.what == RouteDataModel.MSG_SUCCESS) {
            // msg.obj is taken as the list of places. poiList and hasResult are set before
            // showSuggestions builds the adapter, so later taps read PoiInfo items.
            RouteSearchFragment.access$2100(fragment, (List) msg.obj);
            RouteSearchFragment.access$2600(fragment, true);
            RouteSearchFragment.access$2300(fragment);
        }
    }
}
