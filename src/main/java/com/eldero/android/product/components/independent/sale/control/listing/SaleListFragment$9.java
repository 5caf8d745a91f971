/*
 * Passes the row picked in the category popup to onCategoryChanged, which reloads page 1 for that
 * category. Index 0 means every category and sends id 0; index i maps to categories entry i - 1.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.adapter.BaseListAdapter;

class SaleListFragment$9 implements BaseListAdapter.OnSelectListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3006, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$9(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int index) {
        SaleListFragment.access$3900(fragment, index);
    }
}
