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

    /** The label shows as chosen while its popup hangs below the filter bar. */
    @Override
    public void onClick(View view) {
        view.setSelected(true);
        SaleListFragment.access$2500(fragment).showAsDropDown(SaleListFragment.access$6700(fragment));
    }
}
