package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One photo of a gallery, fitted to the page; a tap is reported with the photo's position.
 */
public class GalleryViewer extends ImageView {

	public interface OnPhotoTapListener {
		public void onPhotoTap(int position);
	}

	public GalleryViewer(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** Shows the picture at a URL or a local path. */
	public void setUrl(String url) {
		ImageLoader.getInstance().displayImage(url.startsWith("/") ? "file://" + url : url, this);
	}

	public void setOnPhotoTapListener(final OnPhotoTapListener listener, final int position) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPhotoTap(position);
				}
			}
		});
	}
}
