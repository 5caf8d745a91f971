/*
 * Image-load listener that InfoListAdapter2.loadImage passes to ImageLoadHelper with each group's
 * head picture; when a load completes it sets the view to centre-crop, so the scale type from the
 * layout holds until then.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

class InfoListAdapter2$3 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final InfoListAdapter2 adapter;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{2905, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListAdapter2$3(InfoListAdapter2 adapter) {
        this.adapter = adapter;
    }
    
    /**
     * The cast holds because loadImage is only given the head ImageView.
     */
    @Override
        /** The loaded picture fills the group's head. */
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
}
