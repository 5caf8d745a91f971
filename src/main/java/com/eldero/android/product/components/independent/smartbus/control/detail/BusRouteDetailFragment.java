/*
 * Shows one direction of a bus line: it reads the line name and direction from its arguments,
 * starts a line search, and fills a title and a stop list from the result. onActivityCreated fixes
 * the order: arguments, then views, then the handler, then the search, because BusLineSearcher is
 * built with both the handler and the direction index. LineHandler stores the result in
 * lineResult, which showLine and the row click listener both read. A null result hides the list
 * and shows the no-data layout instead.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusStationActivity;
import com.eldero.android.product.components.independent.smartbus.control.adapter.StationAdapter;
import com.eldero.android.product.components.independent.smartbus.model.search.BusLineSearcher;

import java.text.SimpleDateFormat;

public class BusRouteDetailFragment extends Fragment {

	private View rootView;
	private String startName;
	private String endName;
	private TextView titleText;
	private LinearLayout noDataLayout;
	private Handler handler;
	private BusLineSearcher lineSearcher;
	private StationAdapter stationAdapter;
	/**
	 * Stays null until LineHandler receives the search result; showLine, formatServiceTime and row
	 * clicks all need it set.
	 */
	private BusLineResult lineResult = null;
	/**
	 * Direction number from the "index" argument; ClassifyFragment passes page position + 1, so 1
	 * for 上行 and 2 for 下行.
	 */
	private int selectedIndex = 0;
	private String lineName;
	private ListView listView;

	// 本类的本地方法交由fixHelper处理
	static {
		fixHelper.fixfunc(new int[]{2813, 2814, 2815, 2816, 2817, 2818, 2819, 2820});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bus_route_detail, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();
		initViews();
		// The handler must exist before searchLine, which passes it to BusLineSearcher; reversing
		// these would hand the searcher null.
		initHandler();
		searchLine();
	}

	/** 获取参数：线路名和方向（从1起） */
	private void readArguments() {
		// getArguments must be non-null. The line name is read from "message"; a missing "index"
		// makes getInt return 0.
		lineName = getArguments().getString("message");
		selectedIndex = getArguments().getInt("index");
	}

	@SuppressLint("SimpleDateFormat")
	private String formatServiceTime() {
		// Uses a 24-hour pattern: a first bus at 6:05 in the morning and a last at 22:30 give
		// "首班06:05  末班22:30".
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return "首班" + format.format(lineResult.getStartTime()) + "  末班" + format.format(lineResult.getEndTime());
	}

	/** 初始化控件 */
	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.bus_line_title);
		listView = (ListView) rootView.findViewById(R.id.bus_line_list);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.bus_line_nodata);
		listView.setOnItemClickListener(new LineItemClickListener(this));
	}

	/** 查询线路 */
	private void searchLine() {
		// The city comes from the "city" argument, which ClassifyFragment copies along from its
		// own arguments.
		lineSearcher = new BusLineSearcher(getArguments().getString("city"), handler, getActivity(), selectedIndex);
		lineSearcher.searchBusLineByName(lineName);
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new LineHandler(this);
	}

	/** 显示线路：起止站、首末班时间和各站 */
	private void showLine() {
		// Takes the first and last entries of the station list as the endpoints, so the result
		// needs at least one station.
		startName = lineResult.getStations().get(0).getTitle();
		endName = lineResult.getStations().get(lineResult.getStations().size() - 1).getTitle();
		// The title has two lines: the line name, then "start → end" followed by the service
		// times.
		titleText.setText(lineResult.getBusLineName() + "\n" + startName + " → " + endName + "  " + formatServiceTime());
		stationAdapter = new StationAdapter(getActivity(), lineResult.getStations());
		listView.setAdapter(stationAdapter);
	}

	
	/**
	 * Row positions index straight into lineResult's station list, the same list the
	 * StationAdapter shows.
	 */
	static class LineItemClickListener implements
			AdapterView.OnItemClickListener {

		final BusRouteDetailFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{4622, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		LineItemClickListener(BusRouteDetailFragment fragment) {
			this.fragment = fragment;
		}

		/** A stop: the lines stopping there. */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped stop's title is used both as the search text and as the next screen's
			// title.
			String name = fragment.lineResult.getStations().get(position).getTitle();
			Intent intent = new Intent(fragment.getActivity(), SmartBusStationActivity.class);
			intent.putExtra("message", name);
			intent.putExtra("title", name);
			// searchType 0 is passed with the stop name to SmartBusStationActivity.
			intent.putExtra("searchType", 0);
			fragment.startActivity(intent);
		}
	}

	static class LineHandler extends Handler {

		final BusRouteDetailFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{4687, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		LineHandler(BusRouteDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only BUS_LINE_SEARCH_FINISH is handled; the result parcelable comes under
			// BUSLINE_RES.
			if (msg.what == AppConstant.BUS_LINE_SEARCH_FINISH) {
				fragment.lineResult = msg.getData().getParcelable(AppConstant.BUSLINE_RES);
				if (fragment.lineResult == null) {
					ToastHelper.shortToast("没有找到相关信息");
					// On no result, the stop list is hidden and the no-data layout is shown in its
					// place.
					fragment.listView.setVisibility(View.GONE);
					fragment.noDataLayout.setVisibility(View.VISIBLE);
				} else {
					fragment.showLine();
				}
			}
		}
	}

}
