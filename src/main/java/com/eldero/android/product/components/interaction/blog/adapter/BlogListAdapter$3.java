package com.eldero.android.product.components.interaction.blog.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Carries two ImageViews, imageView and otherImageView, along with the adapter. All three are
 * fixed at construction.
 */
class BlogListAdapter$3 extends SimpleImageLoadingListener {
    final BlogListAdapter adapter;
    final ImageView imageView;
    final ImageView otherImageView;

    static {
        // Runs once when the class is first initialized, before any instance exists.
        fixHelper.fixfunc(new int[]{5061, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BlogListAdapter$3(BlogListAdapter adapter, ImageView imageView, ImageView otherImageView) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.otherImageView = otherImageView;
    }

    @Override
    public native void onLoadingComplete(String imageUri, View view, Bitmap bitmap);
}
