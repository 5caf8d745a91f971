package com.eldero.android.product.components.independent.vipChart.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.f.c;

class VipContentActivity$4 extends c {
    final VipContentActivity activity;

    VipContentActivity$4(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    @Override
    public void a(String str, View view, Bitmap bitmap) {
        // The view is cast to ImageView, so this listener works only with ImageViews. A null
        // bitmap clears the image.
        super.a(str, view, bitmap);
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
