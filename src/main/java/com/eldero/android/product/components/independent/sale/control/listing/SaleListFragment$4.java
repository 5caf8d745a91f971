package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SaleListFragment$4 implements View.OnClickListener {
    /**
     * While a view keeps this listener, it also keeps the fragment reachable through it.
     */
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3563, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$4(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /** The label shows as chosen while its popup hangs below the filter bar. */
    @Override
    public void onClick(View view) {
        view.setSelected(true);
        SaleListFragment.access$2400(fragment).showAsDropDown(SaleListFragment.access$6700(fragment));
    }
}
