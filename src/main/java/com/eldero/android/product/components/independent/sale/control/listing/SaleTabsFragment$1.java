package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class SaleTabsFragment$1 implements ViewPager.OnPageChangeListener {
    /**
     * Holds the owning fragment; while a ViewPager keeps this listener, the fragment stays
     * reachable through it.
     */
    final SaleTabsFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{2535, 2536, 2537});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The fragment is fixed at construction; a listener for another fragment needs a new instance.
     */
    SaleTabsFragment$1(SaleTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public native void onPageSelected(int position);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageScrollStateChanged(int value);
}
