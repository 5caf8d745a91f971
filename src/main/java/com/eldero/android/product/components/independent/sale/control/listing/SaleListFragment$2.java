/*
 * Clears the category label's selected look once the category popup closes, so the label is
 * highlighted only while its popup is open. initPopups attaches this listener to the category
 * popup.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.PopupWindow;

import com.ali.fixHelper;

class SaleListFragment$2 implements PopupWindow.OnDismissListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3503, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$2(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        SaleListFragment.access$5300(fragment).setSelected(false);
    }
}
