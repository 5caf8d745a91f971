/*
 * Declares the same fields, row click listener and handler shape as the line detail fragment. Its
 * lifecycle callbacks, helpers, row click and message handling are all declared native, so Java
 * leaves their bodies to native code bound at run time. Each nested class keeps the fragment in a
 * final field set by its constructor. No Java statement here reads or writes the fields.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.eldero.android.product.components.independent.smartbus.control.adapter.StationAdapter;
import com.eldero.android.product.components.independent.smartbus.model.search.BusLineSearcher;

public class BusRouteListFragment extends Fragment {

	private View rootView;
	private String startName;
	private String endName;
	private TextView titleText;
	private LinearLayout noDataLayout;
	private Handler handler;
	private BusLineSearcher lineSearcher;
	private StationAdapter stationAdapter;
	/**
	 * Starts null, as in the detail fragment, until a search result is stored.
	 */
	private BusLineResult lineResult = null;
	/**
	 * Defaults to 0 until arguments are read.
	 */
	private int selectedIndex = 0;
	private String lineName;
	private ListView listView;

	// 本类的本地方法交由fixHelper处理
	static {
		fixHelper.fixfunc(new int[]{2856, 2857, 2858, 2859, 2860, 2861, 2862, 2863});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Being native, this still has to return the fragment's root view, as the Fragment contract
	 * requires.
	 */
	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	@Override
	public native void onActivityCreated(Bundle savedInstanceState);

	private native void readArguments();

	@SuppressLint("SimpleDateFormat")
	private native String formatServiceTime();

	private native void initViews();

	private native void searchLine();

	@SuppressLint("HandlerLeak")
	private native void initHandler();

	private native void showLine();

	
	/**
	 * Holds the owning fragment explicitly, so the row click can reach its state without an
	 * inner-class reference.
	 */
	static class LineItemClickListener implements
			AdapterView.OnItemClickListener {

		final BusRouteListFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{2990, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		LineItemClickListener(BusRouteListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public native void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	/**
	 * A static handler class that reaches its fragment only through the final field set in the
	 * constructor.
	 */
	static class LineHandler extends Handler {

		final BusRouteListFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{3032, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		LineHandler(BusRouteListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public native void handleMessage(Message msg);
	}

}
