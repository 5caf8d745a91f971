/*
 * Clears the area label's selected look when the area popup closes. This undoes the
 * setSelected(true) made when the label was clicked to open it; initPopups hooks this listener to
 * the area popup.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.PopupWindow;

import com.ali.fixHelper;

class SaleListFragment$10 implements PopupWindow.OnDismissListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4089, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$10(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        SaleListFragment.access$5400(fragment).setSelected(false);
    }
}
