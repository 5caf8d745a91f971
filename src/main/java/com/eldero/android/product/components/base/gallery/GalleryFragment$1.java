package com.eldero.android.product.components.base.gallery;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewer;

/**
 * Photo tap listener bound to one GalleryFragment; the tapped position arrives as an int.
 */
class GalleryFragment$1 implements GalleryViewer.OnPhotoTapListener {
    final GalleryFragment fragment;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3028, 1});
    }

    GalleryFragment$1(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        /** A tap on the picture shows or hides the bars. */
        public void onPhotoTap (int position) {
            if (fragment.isShowing) {
                fragment.hideBars();
            } else {
                fragment.showBars();
            }
        }
}
