/*
 * Back button handler: a click finishes the activity hosting the tabs fragment, closing that
 * activity rather than moving between tabs.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SaleTabsFragment$2 implements View.OnClickListener {
    final SaleTabsFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{2486, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleTabsFragment$2(SaleTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
