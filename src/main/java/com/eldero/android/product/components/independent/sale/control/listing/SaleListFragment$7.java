package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.model.SaleOrderList;
import com.eldero.android.product.config.AppConstants;

class SaleListFragment$7 extends Handler {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3591, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$7(SaleListFragment fragment) {
        // super() with no Looper binds this Handler to the constructing thread's Looper. That
        // thread must have a Looper, or the constructor throws.
        super();
        this.fragment = fragment;
    }

    /**
     * A page of goods (msg.obj, null when the request failed). The first reply also brings the
     * filter's choices. Page 1 replaces the rows, a later page adds to them.
     */
    @Override
    public void handleMessage(Message msg) {
        SaleOrderList list = (SaleOrderList) msg.obj;
        boolean more = SaleListFragment.access$6500(fragment);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
        SaleListFragment.access$4000(fragment, false);
        SaleListFragment.access$3500(fragment, false);
        fragment.listView.setLoadFailed(list == null && more);
        fragment.listView.onLoadMoreComplete();
        if (list == null) {
            // the page that failed is asked for again next time
            if (more) {
                SaleListFragment.access$7000(fragment);
            }
            return;
        }
        SaleListFragment.access$3200(fragment, list);
        if (SaleListFragment.access$5700(fragment) == null) {
            SaleListFragment.access$3100(fragment, list.getFilter());
            SaleListFragment.access$3400(fragment, list.getFilter().getCategories());
            SaleListFragment.access$3800(fragment, list.getFilter().getAreas());
            SaleListFragment.access$4300(fragment, list.getGoods());
            SaleListFragment.access$2700(fragment);
            SaleListFragment.access$2600(fragment);
        }
        if (SaleListFragment.access$2900(fragment) == 1) {
            SaleListFragment.access$4700(fragment, list.getOrders());
        } else {
            SaleListFragment.access$6600(fragment).addAll(list.getOrders());
        }
        fragment.listView.setCanLoadMore(list.getOrders().size() == AppConstants.PAGE_SIZE);
        // the chosen area and the keyword over the new rows
        SaleListFragment.access$4400(fragment, SaleListFragment.access$4200(fragment));
    }
}
