package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * Callback subclass bound to one adapter and one ImageView. Both are final, so each image view
 * needs its own callback.
 */
class InfoSimpleAdapter$1 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final InfoSimpleAdapter adapter;
    final ImageView imageView;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{2639, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoSimpleAdapter$1(InfoSimpleAdapter paramInfoSimpleAdapter, ImageView paramImageView) {
        adapter = paramInfoSimpleAdapter;
        imageView = paramImageView;
    }
    
    @Override
    public native void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap);
}
