package com.eldero.android.product.components.independent.smartbus.control.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.R;

/**
 * A map with one marker: the extras ("title", "latlng1", "latlng2", "maptype" 0) are the
 * arguments of its BusRouteFragment.
 */
public class SingleMapActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_main_activity);
		Fragment fragment = new BusRouteFragment();
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.demo, fragment).commit();
	}
}
