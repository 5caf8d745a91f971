/*
 * Passes the row picked in the sort popup to onSortChanged, which stores the index, rewinds to
 * page 1 and reloads from the server. Index 0 is the default order; index i maps to sortItems
 * entry i - 1.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.adapter.BaseListAdapter;

class SaleListFragment$13 implements BaseListAdapter.OnSelectListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3977, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$13(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int index) {
        SaleListFragment.access$4800(fragment, index);
    }
}
