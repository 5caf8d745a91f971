package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;
import com.eldero.android.R;

class SaleTabsFragment$3 implements View.OnClickListener {
    /**
     * Bound to one fragment for life; a listener left on a view keeps that fragment reachable.
     */
    final SaleTabsFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4884, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleTabsFragment$3(SaleTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Asks for a keyword; the shown list then keeps the goods whose title holds it.
     */
    @Override
    public void onClick(View view) {
        final EditText input = new EditText(fragment.getActivity());
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.sale_search).setView(input)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SaleListFragment list = (SaleListFragment) fragment.currentFragment;
                        list.keyword = input.getText().toString().trim();
                        // the list is read again from its first page and shown filtered
                        SaleListFragment.access$3000(list, 1);
                        SaleListFragment.access$6300(list);
                    }
                }).setNegativeButton(R.string.cancle, null).show();
    }
}
