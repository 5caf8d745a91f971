/*
 * Clears the sort label's selected look when the sort popup closes. This reverses the
 * setSelected(true) done by the click that opened it; initPopups attaches this listener to the
 * sort popup.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.PopupWindow;

import com.ali.fixHelper;

class SaleListFragment$12 implements PopupWindow.OnDismissListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3991, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$12(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        SaleListFragment.access$5500(fragment).setSelected(false);
    }
}
