package com.eldero.android.product.components.base.gallery;

import android.annotation.SuppressLint;
import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.FileDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        /** Fetches the picture to share into a file named by the time, then hands over its path (what 3). */
        public void run() {
            String name = "share_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
            if (FileDownloader.download(url, AppConfig.CACHE_PATH, name)) {
                fragment.postMessage(Message.obtain(null, 3, AppConfig.CACHE_PATH + name));
            }
        }
}
