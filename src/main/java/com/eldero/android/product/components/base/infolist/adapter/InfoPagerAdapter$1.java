package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Callback subclass with a final reference to its pager adapter; the adapter stays reachable while
 * this callback is held.
 */
class InfoPagerAdapter$1 extends com.c.a.b.f.c {
    final InfoPagerAdapter adapter;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{4203, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoPagerAdapter$1(InfoPagerAdapter paramInfoPagerAdapter) {
        adapter = paramInfoPagerAdapter;
    }
    
    @Override
    public native void a(String paramString, View paramView, Bitmap paramBitmap);
}
