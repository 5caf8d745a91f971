/*
 * Image-load listener for the header avatar: once loading finishes it runs the base callback, then
 * puts the bitmap into the view the loader reports, which must be an ImageView.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VipContentActivity$4 extends SimpleImageLoadingListener {
    final VipContentActivity activity;

    VipContentActivity$4(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
