package com.eldero.android.product.components.interaction.blog.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Holds the adapter and one ImageView. Both are final and fixed at construction for the
 * onLoadingComplete(imageUri, view, bitmap) callback.
 */
class BlogListAdapter$5 extends SimpleImageLoadingListener {
    final BlogListAdapter adapter;
    final ImageView imageView;

    static {
        fixHelper.fixfunc(new int[]{4890, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BlogListAdapter$5(BlogListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
