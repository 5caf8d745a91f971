/*
 * Touch listener on the comment box that halts the shown list; when the list sits at most
 * maxScrollY from its top it re-enables dragging and collapses the header. Returning false leaves
 * the touch to the box.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import android.view.MotionEvent;
import android.view.View;

class VipContentActivity$1 implements View.OnTouchListener {
    final VipContentActivity activity;

    VipContentActivity$1(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.stopScrolling();
        if (this.activity.scrollY <= this.activity.maxScrollY) {
            this.activity.dragLayout.setTouchEnabled(true);
            this.activity.dragLayout.setExpanded(false);
            this.activity.isFirstLoad = false;
        }
        return false;
    }
}
