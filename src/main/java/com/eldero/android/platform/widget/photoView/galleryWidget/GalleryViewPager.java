/*
 * A ViewPager with the two standard constructors and no added behaviour; the second lets it be
 * inflated from layout XML.
 */
package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that swipes between a gallery's photos.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
