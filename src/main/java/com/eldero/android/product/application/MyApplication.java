package com.eldero.android.product.application;

import android.app.Application;

import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the settings and the image loader before any screen starts.
 */
public class MyApplication extends Application {

	// city bus

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.init(AppConfig.configKey, this);
		ToastHelper.appContext = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
