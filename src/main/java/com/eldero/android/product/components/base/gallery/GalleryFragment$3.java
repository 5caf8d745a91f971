package com.eldero.android.product.components.base.gallery;

import android.annotation.SuppressLint;

import com.ali.fixHelper;

/**
 * Carries one url for its fragment, both fixed at construction. A Thread can start only once, so
 * each url needs a new instance.
 */
class GalleryFragment$3 extends Thread {
    final GalleryFragment fragment;
    final String url;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3332, 1});
    }

    GalleryFragment$3(GalleryFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    @SuppressLint({"SimpleDateFormat", "SdCardPath"})
    public native void run();
}
