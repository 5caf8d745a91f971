/*
 * Handles taps on StopSearchFragment's history list. The tapped stop's name is saved again under
 * STOP, and SmartBusStationActivity is opened for it with the name as both message and title and
 * with searchType 0.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusStationActivity;
import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

class StopItemClickListener implements AdapterView.OnItemClickListener{
    final StopSearchFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2161, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StopItemClickListener(StopSearchFragment fragment){
        this.fragment=fragment;
    }

    /** A history stop: used again now, and the lines stopping there are shown. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes entityList directly, since that is the same list object the fragment's
        // adapter was built on.
        String name = ((BusHistoryEntity) StopSearchFragment.access$2100(fragment).get(position)).getName();
        // Saved before leaving, and StopSearchFragment reloads the history in onResume when the
        // user comes back.
        StopSearchFragment.access$2300(fragment).saveHistory(name, BusHistoryDao.STOP);
        Intent intent = new Intent(fragment.getActivity(), SmartBusStationActivity.class);
        intent.putExtra("message", name);
        intent.putExtra("title", name);
        intent.putExtra("searchType", 0);
        fragment.startActivity(intent);
    }
}
