package com.eldero.android.product.components.independent.vipChart.activity;

import android.support.v4.view.ViewPager;

class VipContentActivity$2 implements ViewPager.OnPageChangeListener {
    final VipContentActivity activity;

    VipContentActivity$2(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 0 hides the tab container (8, GONE). Any other state shows it (0, VISIBLE).
        if (i == 0) {
            this.activity.tabContainer.setVisibility(8);
        } else {
            this.activity.tabContainer.setVisibility(0);
        }
    }

    @Override
    public void onPageSelected(int i) {
    }
}
