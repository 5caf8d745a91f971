/*
 * Load-more listener for the fragment's list; it requests the page after the current one, and the
 * page number moves on only when the handler gets the reply.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class InfoListFragment$3 implements SingleLayoutListView.OnLoadListener {
    final InfoListFragment fragment;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{5000, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$3(InfoListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
        public void onLoad() {
            fragment.loadMore();
        }
}
