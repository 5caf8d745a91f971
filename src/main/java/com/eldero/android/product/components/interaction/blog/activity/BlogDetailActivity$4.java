package com.eldero.android.product.components.interaction.blog.activity;

import com.eldero.android.platform.util.FileDownloader;
import com.eldero.android.platform.util.FileUtils;

/**
 * Background download of one image into the activity's cache directory, kept off the UI thread.
 */
class BlogDetailActivity$4 extends Thread {
	final BlogDetailActivity activity;
	final String url;

	BlogDetailActivity$4(BlogDetailActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// The file name comes from the URL, so the same URL always lands on the same cached file.
		FileDownloader.download(this.url, this.activity.imageCacheDir, FileUtils.getFileName(this.url));
	}
}
