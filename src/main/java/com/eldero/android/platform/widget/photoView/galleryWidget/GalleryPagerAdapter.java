/*
 * Supplies ViewPager pages, one per string in the list: each is a GalleryViewer created on demand,
 * loaded from its string and added to the container, and destroyItem removes it again. The view
 * itself serves as the page key. Taps on any page pass through one listener field, which may be
 * set or replaced after pages exist.
 */
package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of photos from a list of URLs or local paths.
 */
public class GalleryPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> urls;
	/**
	 * Read at tap time by each page's wrapper, so a listener set later still reaches pages already
	 * built.
	 */
	private GalleryViewer.OnPhotoTapListener listener;

	public GalleryPagerAdapter(Context context, List<String> urls) {
		this.context = context;
		// Stored as given; getCount reads its size each time.
		this.urls = urls;
	}

	public void setOnPhotoTapListener(GalleryViewer.OnPhotoTapListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GalleryViewer viewer = new GalleryViewer(context);
		viewer.setUrl(urls.get(position));
		// A wrapper rather than the listener itself, so the current field is used when the tap
		// happens.
		viewer.setOnPhotoTapListener(new GalleryViewer.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(int tapped) {
				if (listener != null) {
					listener.onPhotoTap(tapped);
				}
			}
		}, position);
		container.addView(viewer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return viewer;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// True only for the viewer that instantiateItem returned for the page.
		return view == object;
	}
}
