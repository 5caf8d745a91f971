/*
 * Handles taps on the stop search results of SmartBusStationListActivity. The tapped stop's name
 * is stamped with the current time and saved to the stop history, either updating the entry that
 * has that name or inserting a new one. SmartBusStationActivity is then opened to look up that
 * stop.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

import java.util.Date;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The owning screen; its historyList, historyDao and timeUtil fields are read directly.
     */
    final SmartBusStationListActivity activity;

    HistoryItemClickListener(SmartBusStationListActivity stationListActivity) {
        super();
        activity = stationListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int pos, long id) {
        BusHistoryEntity history = new BusHistoryEntity();
        // pos - 1 maps the list row to historyList, so row 1 is entry 0; every read below uses the
        // same offset.
        history.setName(activity.historyList.get(pos - 1).getName());
        Date now = new Date();
        history.setTime(activity.timeUtil.formatTime(now.getTime()));
        boolean isNew = true;
        // Only names returned by queryHistory(STOP) count as existing. A match is updated with the
        // new time, and anything else is inserted as a new row.
        for (BusHistoryEntity saved : activity.historyDao.queryHistory(BusHistoryDao.STOP)) {
            if (saved.getName().equals(activity.historyList.get(pos - 1).getName())) {
                activity.historyDao.updateHistory(history);
                isNew = false;
                break;
            }
        }
        if (isNew) {
            activity.historyDao.insertHistory(history);
        }
        Intent intent = new Intent(activity, SmartBusStationActivity.class);// 去到公交线路列表页面
        intent.putExtra("message", activity.historyList.get(pos - 1).getName());
        intent.putExtra("title", activity.historyList.get(pos - 1).getName());
        // searchType 0 makes SmartBusStationActivity run a network search for the name in
        // "message" instead of reading a "search" extra.
        intent.putExtra("searchType", 0);
        intent.putExtra("type", 3);
        activity.startActivity(intent);
    }
}
