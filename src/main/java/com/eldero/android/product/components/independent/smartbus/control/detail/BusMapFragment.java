/*
 * Shows the bus home screen: it wires the title bar, starts a location lookup and waits for the
 * result on a Handler. When MapHandler receives a non-null location, the fragment stores the city
 * and coordinates in MyApplication. Only then does it add BusClassifyFragment into the tools
 * container and make the map image and bottom bar clickable. The location field is the shared
 * state: the handler writes it and onClick reads it, so those two click areas stay inert until a
 * location exists. If locating fails, a toast is shown and nothing else changes.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.baidu.mapapi.model.LatLng;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusMainActivity;
import com.eldero.android.product.components.independent.smartbus.model.search.LocationHelper;

/**
 * 公交地图页面
 */
public class BusMapFragment extends Fragment implements
		View.OnClickListener{

	private MyApplication app;
	private RelativeLayout topLayout,bottomLayout;
	private ImageView backImage,settingImage;
	private TextView titleText;
	private ImageView mapImage;
	private View rootView;
	protected boolean autoLoad = true;
	private String keyword;
	/**
	 * Written by MapHandler from the locate message. onClick dereferences it, which is why the map
	 * and bottom bar listeners are attached only in showTools, after a non-null value arrives.
	 */
	private LatLng location;
	private LocationHelper locationHelper;
	private LinearLayout container;
	private FragmentManager fragmentManager;
	private Handler handler;

	// 本类的本地方法交由fixHelper处理
	static {
		fixHelper.fixfunc(new int[]{2627, 2628, 2629, 2630, 2631, 2632, 2633});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		rootView = inflater.inflate(R.layout.bus_map_fragment, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host application must be a MyApplication; saveLocation writes the shared location
		// fields through this reference.
		app = (MyApplication) getActivity().getApplication();
		// initViews must run before locate, because the handler later calls showTools, which uses
		// mapImage and bottomLayout found here.
		initViews();
		locate();
	}

	/** 初始化控件 */
	private void initViews() {
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_rl);
		backImage = (ImageView) rootView.findViewById(R.id.top_arrow_back_img);
		backImage.setVisibility(View.VISIBLE);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		titleText.setText("智慧公交");
		mapImage = (ImageView) rootView.findViewById(R.id.bus_map_img);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bus_bottom_rl);
		container = (LinearLayout) rootView.findViewById(R.id.bus_tools);
		// At this point only the back bar is clickable; the map and bottom bar get listeners once
		// a location is known.
		topLayout.setOnClickListener(this);
	}

	/** 定位，结果交给MapHandler */
	private void locate() {
		// The handler is created first because LocationHelper is given it to deliver the located
		// result.
		handler = new MapHandler(this);
		locationHelper = new LocationHelper(getActivity(), handler, "gcj02");
		locationHelper.startLocating();
	}

	/** 记下定位的城市和位置，供各公交页面使用 */
	private void saveLocation() {
		// Stores the city under "city" and the point under "latlng"; mCurrentLatLng is set to the
		// same LatLng, so both places hold one point.
		app.locationMap.put("city", locationHelper.getCurrentCity());
		app.locationMap.put("latlng", location);
		app.mCurrentLatLng = location;
	}

	/** 显示线路、站点、换乘、附近各页；地图和街景此后可用 */
	private void showTools() {
		fragmentManager = getFragmentManager();
		// Uses add rather than replace, so each successful location message puts another
		// BusClassifyFragment into R.id.bus_tools.
		fragmentManager.beginTransaction().add(R.id.bus_tools, new BusClassifyFragment()).commit();
		mapImage.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
	}

	/** 返回；地图：我的位置的标注；底栏：我的位置的街景 */
	@Override
	public void onClick(View v) {
		// The top bar finishes the hosting activity and skips the intent building below, which
		// would need a location.
		if (v == topLayout) {
			getActivity().finish();
			return;
		}
		// Both the map image and the bottom bar open SmartBusMainActivity with the current point
		// split into latitude ("latlng1") and longitude ("latlng2"), nested under the "bundle"
		// extra.
		Intent intent = new Intent(getActivity(), SmartBusMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putDouble("latlng1", location.latitude);
		bundle.putDouble("latlng2", location.longitude);
		bundle.putString("title", "我的位置");
		// The map image sends type 2 with maptype 0; any other clicked view, here the bottom bar,
		// sends type 1 and no maptype.
		if (v == mapImage) {
			intent.putExtra("type", 2);
			bundle.putInt("maptype", 0);
		} else {
			intent.putExtra("type", 1);
		}
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}


	/**
	 * A static nested class that holds the fragment through an explicit field rather than an
	 * implicit outer reference.
	 */
	static class MapHandler extends Handler {

		final BusMapFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{3526, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		MapHandler(BusMapFragment fragment) {
			this.fragment = fragment;
		}

		/** The fix: kept for the bus pages, which are then shown. */
		@Override
		public void handleMessage(Message msg) {
			// Only BUS_LOCATE_FINISH is acted on; any other message is ignored.
			if (msg.what == AppConstant.BUS_LOCATE_FINISH) {
				// The located point arrives as a parcelable under LOCATE_RES; a null value is
				// treated as a failed lookup.
				fragment.location = msg.getData().getParcelable(AppConstant.LOCATE_RES);
				if (fragment.location == null) {
					ToastHelper.shortToast("定位失败");
				} else {
					fragment.saveLocation();
					fragment.showTools();
				}
			}
		}
	}

}
