/*
 * Completion callback for carousel pictures. Once ImageLoadHelper has put a bitmap in the page's
 * ImageView, it switches that view to centre-crop so the picture fills the page. InfoListAdapter
 * makes one per page in instantiateItem, and the view passed back must be that ImageView, as the
 * cast requires.
 */
package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class InfoListAdapter$1 extends SimpleImageLoadingListener {
    final InfoListAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{3733, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListAdapter$1(InfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
        /** The loaded picture fills its page. */
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
}
