/*
 * Page-change listener given to the tab strip, which forwards the pager's events to it; only
 * scroll-state changes are acted on, and the position callbacks do nothing.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class VipContentActivity$2 implements ViewPager.OnPageChangeListener {
    final VipContentActivity activity;

    VipContentActivity$2(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    /**
     * Empty: neither scroll offsets nor selected pages change the tab container.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // An idle pager hides the tab container; a moving one shows it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.activity.tabContainer.setVisibility(View.GONE);
        } else {
            this.activity.tabContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
