/*
 * Image-loading callback made for each grid cell by ColumnGridAdapter.getView; when a load
 * finishes, it puts the bitmap into the ImageView captured at construction.
 */
package com.eldero.android.product.components.base.column.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

class ColumnGridAdapter$1 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{

    final ColumnGridAdapter adapter;
    final ImageView imageView;

    static
    {
        fixHelper.fixfunc(new int[]{3166, 1});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    ColumnGridAdapter$1(ColumnGridAdapter adapter, ImageView imageView)
    {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // Writes to the captured imageView rather than to the view argument handed back by the
        // loader.
        imageView.setImageBitmap(bitmap);
    }
}
