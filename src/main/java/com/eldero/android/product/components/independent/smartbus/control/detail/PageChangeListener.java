/*
 * Reacts to page changes in BusClassifyFragment by sliding the bar image from the previously
 * selected tab to the new one over 300 ms. It then records the new page and tells the shared
 * TabSelectListener if one is set. Scroll callbacks are ignored.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.ali.fixHelper;

class PageChangeListener implements ViewPager.OnPageChangeListener{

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

    /** Slides the bar under the tabs from the page left to the page chosen. */
    @Override
    public void onPageSelected(int position) {
        // Tab width comes from the pager's current width, so a 1080-pixel pager with four tabs
        // gives 270.
        int width = BusClassifyFragment.access$2400(fragment).getWidth() / BusClassifyFragment.tabTitles.size();
        // Moves from the stored page to the new one. Going from page 1 to page 3 runs x from 270
        // to 810.
        TranslateAnimation animation = new TranslateAnimation(BusClassifyFragment.access$2100(fragment) * width,
                position * width, 0, 0);
        // setFillAfter keeps the bar at its end offset. The next animation starts from the stored
        // page's offset, so the bar and currentPage stay in step.
        animation.setFillAfter(true);
        animation.setDuration(300);
        BusClassifyFragment.access$2500(fragment).startAnimation(animation);
        // Must come after the animation is built, because building it reads the old page.
        BusClassifyFragment.access$2300(fragment, position);
        if (BusClassifyFragment.listener != null) {
            BusClassifyFragment.listener.onTabSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
