package com.eldero.android.product.application.model.service;

import android.os.AsyncTask;
import android.os.Handler;

import com.eldero.android.platform.util.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Measures and clears the app's cache folder (AppConfig.CACHE_PATH, where the image loader keeps
 * its files). Answers go to the handler: what 1 with the size text ("" when empty), what 789 when
 * clearing is done.
 */
public class CacheManager {

	private Handler handler;

	public CacheManager(Handler handler) {
		this.handler = handler;
	}

	public void refreshCacheSize() {
		long size = size(new File(AppConfig.CACHE_PATH));
		String text;
		if (size == 0) {
			text = "";
		} else if (size < 1024 * 1024) {
			text = new DecimalFormat("0.00").format(size / 1024.0) + "KB";
		} else {
			text = new DecimalFormat("0.00").format(size / 1024.0 / 1024.0) + "MB";
		}
		handler.obtainMessage(1, text).sendToTarget();
	}

	private static long size(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File f : files) {
			size += size(f);
		}
		return size;
	}

	/** Deletes the cached files (the folders stay for their owners). */
	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			file.delete();
			return;
		}
		for (File f : files) {
			delete(f);
		}
	}

	public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			delete(new File(AppConfig.CACHE_PATH));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			ImageLoader.getInstance().clearMemoryCache();
			handler.sendEmptyMessage(789);
		}
	}
}
