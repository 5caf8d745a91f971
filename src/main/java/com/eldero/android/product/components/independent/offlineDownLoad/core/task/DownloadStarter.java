package com.eldero.android.product.components.independent.offlineDownLoad.core.task;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

public class DownloadStarter {

	private Activity activity;
	private Boolean running;

	public DownloadStarter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each call starts a new thread and returns immediately. The parameters are final so the
	 * anonymous thread can capture them.
	 */
	public void startDownload(final String url, final Handler handler,
			final int pageIndex, final int pageSize) {
		new Thread() {
			static {
				fixHelper.fixfunc(new int[]{2335, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void run();
		}.start();
	}
}
