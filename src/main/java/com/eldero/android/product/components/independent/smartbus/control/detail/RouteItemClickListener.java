/*
 * Handles taps in RouteSearchFragment's list by putting the tapped place's name into whichever
 * box, start or end, is marked as being edited. Which list is showing decides where the name is
 * read from.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

class RouteItemClickListener implements AdapterView.OnItemClickListener {
final RouteSearchFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{3937, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RouteItemClickListener(RouteSearchFragment fragment){
        this.fragment = fragment;
    }

    /** A suggested or history place goes into the box in use. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When hasResult is true the list holds search suggestions, so the item comes from the
        // adapter as a PoiInfo. Otherwise it is read by position from entityList. showHistory sets
        // hasResult false and SearchHandler sets it true, which keeps this choice in step with the
        // adapter in use.
        String name = RouteSearchFragment.access$3400(fragment) ? ((PoiInfo) parent.getItemAtPosition(position)).name
                : ((BusHistoryEntity) RouteSearchFragment.access$2700(fragment).get(position)).getName();
        (RouteSearchFragment.access$3300(fragment) ? RouteSearchFragment.access$2900(fragment)
                : RouteSearchFragment.access$3000(fragment)).setText(name);
    }
}
