package com.eldero.android.product.application;

import android.app.Application;
import android.os.Handler;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.model.LatLng;

import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.application.control.receiver.PushSwitch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: sets up the settings and the image loader before any screen starts, and registers
 * for push while the setting is on (on from the first start, as the settings screen shows it).
 */
public class MyApplication extends Application {

	// city bus
	/** The panorama engine, made by the first street view. */
	public BMapManager bMapManager;
	/** The last location fix: "city" (String) and "latlng" (LatLng). */
	public Map<String, Object> locationMap = new HashMap<String, Object>();
	public LatLng mCurrentLatLng;

	/** Hears the panorama engine's start-up. */
	public static class MapInitListener implements MKGeneralListener {
		@Override
		public void onGetPermissionState(int state) {
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.init(AppConfig.configKey, this);
		ToastHelper.appContext = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		if (getSharedPreferences("config_info", MODE_PRIVATE).getBoolean("issetting_pushopen", true)) {
			new PushSwitch(new Handler(), this);
			PushSwitch.register();
		}
	}
}
