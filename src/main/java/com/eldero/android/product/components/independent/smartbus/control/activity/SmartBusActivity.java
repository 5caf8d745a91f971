/*
 * Hosts a single BusMapFragment: onCreate inflates the bus_main_activity layout and adds the map
 * fragment to its demo container in one committed transaction.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.smartbus.control.detail.BusMapFragment;

public class SmartBusActivity extends FragmentActivity {

    static {
        fixHelper.fixfunc(new int[]{2465, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /** The bus home on a screen of its own. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_main_activity);
        // SmartBusLineActivity and SmartBusMainActivity use the same layout and the same demo
        // container id for their fragments.
        getSupportFragmentManager().beginTransaction().add(R.id.demo, new BusMapFragment()).commit();
    }



}
