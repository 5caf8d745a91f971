/*
 * Image-loading callback that CardInfoAdapter.loadImage hands to ImageLoadHelper for each grid or
 * row picture. Its completion hook does nothing, so the loaded bitmap keeps whatever scale type
 * the ImageView or its layout already has.
 */
package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CardInfoAdapter$2 extends SimpleImageLoadingListener {
    /**
     * Kept for the adapter that made it; no method here reads it.
     */
    final CardInfoAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{2284, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CardInfoAdapter$2(CardInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
        /** Nothing more: the loader has shown the picture, cropped as loadImage set it. */
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }
}
