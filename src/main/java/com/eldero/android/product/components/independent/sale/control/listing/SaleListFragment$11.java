/*
 * Passes the row picked in the area popup to onAreaChanged, which narrows the rows already read
 * instead of asking the server. Index 0 is the default entry placed first in areaNames.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.adapter.BaseListAdapter;

class SaleListFragment$11 implements BaseListAdapter.OnSelectListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4054, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$11(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int index) {
        SaleListFragment.access$4400(fragment, index);
    }
}
