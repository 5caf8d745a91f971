package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SaleTabsFragment$3 implements View.OnClickListener {
    /**
     * Bound to one fragment for life; a listener left on a view keeps that fragment reachable.
     */
    final SaleTabsFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4884, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleTabsFragment$3(SaleTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public native void onClick(View view);
}
