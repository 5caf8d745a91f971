package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.eldero.android.platform.util.DensityUtil;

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
        /** The picture keeps its proportions across the column's width. */
        public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
            if (paramBitmap == null) {
                return; // no picture (saving data, or none given): the cell keeps its layout's size
            }
            int width = DensityUtil.getScreenWidth(InfoSimpleAdapter.access$2100(adapter)) / 2;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width * paramBitmap.getHeight() / paramBitmap.getWidth()));
        }
}
