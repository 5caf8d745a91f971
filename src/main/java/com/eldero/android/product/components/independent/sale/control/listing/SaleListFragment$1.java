/*
 * Pull-to-refresh handler for the sale list. It marks the fragment as refreshing, rewinds to page
 * 1 and asks for that page again, so the reply replaces the shown rows instead of adding to them.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class SaleListFragment$1 implements SingleLayoutListView.OnRefreshListener {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3352, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$1(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SaleListFragment.access$4000(fragment, true);
        // Page 1 must be set before the load, because loadData reads pageIndex; the reply handler
        // clears the refreshing flag again.
        SaleListFragment.access$3000(fragment, 1);
        SaleListFragment.access$6300(fragment);
    }
}
