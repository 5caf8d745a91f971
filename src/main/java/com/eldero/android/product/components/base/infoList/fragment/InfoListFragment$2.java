/*
 * Pull-to-refresh listener for the fragment's list; it asks the model for page 1 of both the list
 * and the banner, whose replies arrive on the fragment's handler.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class InfoListFragment$2 implements SingleLayoutListView.OnRefreshListener {
    final InfoListFragment fragment;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{5025, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$2(InfoListFragment fragment) {
        this.fragment = fragment;
    }
  
    @Override
        public void onRefresh() {
            fragment.refresh();
        }
}
