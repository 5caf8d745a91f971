package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class SaleTabsFragment$4 implements ViewPager.OnPageChangeListener {
    /**
     * Reaches the fragment's private currentPage and viewPager only through SaleTabsFragment's
     * static access$ methods; keeping this listener keeps the fragment reachable.
     */
    final SaleTabsFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4767, 4768, 4769});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleTabsFragment$4(SaleTabsFragment fragment) {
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
