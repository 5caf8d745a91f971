/*
 * Exposes one method to a WebView's JavaScript that downloads a file to savePath/fname on a
 * background thread. The request is kept in fields, and the started flag makes any call that
 * arrives during a running download return at once.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.core;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.ali.fixHelper;
import com.eldero.android.platform.util.FileDownloader;

public class DownloadJsInterface {

	private Activity activity;
	private String url;
	private String savePath;
	private String name;
	private boolean started = false;
	private int version;

	static {
		fixHelper.fixfunc(new int[]{1840, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	
	public DownloadJsInterface(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void getUrl(String url, String savePath, String fname) {
		// one download at a time, saved as savePath/fname
		if (started) {
			return;
		}
		started = true;
		this.url = url;
		this.savePath = savePath;
		name = fname;
		new Thread() {
			@Override
			public void run() {
				// The thread reads url and savePath through the outer instance. Another request
				// can only replace them after started is cleared.
				FileDownloader.download(DownloadJsInterface.this.url, DownloadJsInterface.this.savePath, name);
				// Cleared only after download returns, so a call that arrives meanwhile is
				// dropped, not queued.
				started = false;
			}
		}.start();
	}

}
