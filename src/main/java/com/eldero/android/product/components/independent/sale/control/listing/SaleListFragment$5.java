package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SaleListFragment$5 implements View.OnClickListener {
    /**
     * Bound to one fragment at construction; reuse with another fragment needs a new instance.
     */
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3524, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$5(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public native void onClick(View view);
}
