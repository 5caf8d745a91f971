package com.eldero.android.platform.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a picture from a URL in an ImageView through the image loader, cached in memory and on
 * disk; the listener hears when it has loaded.
 */
public class ImageLoadHelper {

	private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static void loadImage(String url, ImageView imageView, SimpleImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, options, listener);
	}
}
