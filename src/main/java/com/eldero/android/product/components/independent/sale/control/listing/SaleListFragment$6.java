package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class SaleListFragment$6 implements SingleLayoutListView.OnLoadListener {
    /**
     * SingleLayoutListView calls this when more rows are wanted. The private page counter is
     * reachable only through access$2900, access$3000, access$5100 and access$7000.
     */
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3653, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$6(SaleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public native void onLoad();
}
