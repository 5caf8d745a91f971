package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    /**
     * Final and set once in the constructor, so this listener holds a strong reference to the
     * fragment for its whole lifetime.
     */
    final BusClassifyFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{3971, 3972, 3973});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PageChangeListener(BusClassifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public native void onPageSelected(int position);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageScrollStateChanged(int state);
}
