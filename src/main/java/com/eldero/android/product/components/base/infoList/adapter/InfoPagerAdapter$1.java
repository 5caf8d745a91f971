/*
 * Image-load listener for a banner page made by InfoPagerAdapter.instantiateItem: when the picture
 * arrives it switches that page's ImageView to centre-crop, so until then the view keeps the
 * ImageView default scale type.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

class InfoPagerAdapter$1 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final InfoPagerAdapter adapter;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{4203, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoPagerAdapter$1(InfoPagerAdapter adapter) {
        this.adapter = adapter;
    }
    
    /** The loaded picture fills the banner page. */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
