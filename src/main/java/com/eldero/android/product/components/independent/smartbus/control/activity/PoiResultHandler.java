/*
 * Receives the stop search result for SmartBusStationListActivity. On MSG_SUCCESS the payload
 * becomes the activity's poiList and showPoiList builds the rows; any other message code hides the
 * list and shows the no-data view.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.product.components.independent.smartbus.model.search.RouteDataModel;

import java.util.List;

class PoiResultHandler extends Handler {
    final SmartBusStationListActivity activity;

    PoiResultHandler(SmartBusStationListActivity stationListActivity) {
        // The no-argument super binds this handler to the looper of the thread that creates it,
        // which is the activity's onCreate thread.
        super();
        activity = stationListActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == RouteDataModel.MSG_SUCCESS) {
            activity.poiList = (List<PoiInfo>) message.obj;
            activity.showPoiList();
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);

        }
    }
}
