package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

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
import com.baidu.mapapi.model.LatLng;
import com.eldero.android.product.application.MyApplication;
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
	private LatLng location;
	private LocationHelper stationModel;
	private LinearLayout container;
	private FragmentManager fragmentManager;
	private Handler handler;

	// 本类的本地方法交由fixHelper处理
	static {
		// Runs once when the class is loaded, before any instance exists, so it precedes every
		// call to the native methods declared below.
		fixHelper.fixfunc(new int[]{2627, 2628, 2629, 2630, 2631, 2632, 2633});
		// Android reports an API level of 1 or higher, so on a device this body is not entered.
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	@Override
	public native void onActivityCreated(Bundle savedInstanceState);

	private native void a();

	private native void b();

	private native void c();

	private native void d();

	@Override
	public native void onClick(View v);


	/**
	 * Static, so it keeps no hidden outer reference; the fragment field is the only link, and the
	 * fragment stays reachable while messages for this handler are queued.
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

		@Override
		public native void handleMessage(Message msg);
	}

}
