/*
 * Image-load listener for the adapter's avatars and pictures: when loading finishes it puts the
 * bitmap into the view the loader reports, which must be an ImageView, without running the base
 * callback.
 */
package com.eldero.android.product.components.independent.vipChart.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VipInfoAdapter$1 extends SimpleImageLoadingListener {
    final VipInfoAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{4273, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    VipInfoAdapter$1(VipInfoAdapter vipInfoAdapter) {
        this.adapter = vipInfoAdapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
