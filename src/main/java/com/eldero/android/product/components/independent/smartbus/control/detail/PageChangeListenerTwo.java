/*
 * A page-change listener tied to a BusClassifyFragment whose three callbacks are all declared
 * native, so none of its handling is in Java source.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class PageChangeListenerTwo implements ViewPager.OnPageChangeListener{

    /**
     * The fragment the native callbacks act on, fixed at construction.
     */
    final BusClassifyFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{3988, 3989, 3990});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PageChangeListenerTwo(BusClassifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public native void onPageSelected(int position);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageScrollStateChanged(int state);
}
