/*
 * Image-load listener bound to the avatar view it was made with: on completion it puts the bitmap
 * into that view rather than the one the loader reports. The adapter creates one for each bind,
 * for the row holder's avatar.
 */
package com.eldero.android.product.components.independent.vipChart.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VipLiveMessageAdapter$1 extends SimpleImageLoadingListener {
    final VipLiveMessageAdapter adapter;
    final ImageView imageView;

    static {
        fixHelper.fixfunc(new int[]{2940, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    VipLiveMessageAdapter$1(VipLiveMessageAdapter vipLiveMessageAdapter, ImageView imageView) {
        this.adapter = vipLiveMessageAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
