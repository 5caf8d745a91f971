/*
 * Global-layout callback that passes the fragment's alphabetic index bar its own measured height
 * after layout, so the bar can size its letters from it.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.numList.view.QuickAlphabeticBar;

class ContactsListFragment$GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final ContactsListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{4392, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ContactsListFragment$GlobalLayoutListener(ContactsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        QuickAlphabeticBar bar = ContactsListFragment.access$2800(fragment);
        // The callback repeats on each global layout while it is registered, so a later change in
        // the bar's height is passed on too.
        bar.setLetterHeight(bar.getHeight());
    }
}
