package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ContactsListFragment$ClickListener implements View.OnClickListener{

    /**
     * Keeps the fragment reachable for as long as the clicked view holds this listener.
     */
    final ContactsListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{4355, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ContactsListFragment$ClickListener(ContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onClick(View view);
}
