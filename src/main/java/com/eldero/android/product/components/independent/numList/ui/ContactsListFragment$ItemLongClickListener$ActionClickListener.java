package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ContactsListFragment$ItemLongClickListener$ActionClickListener implements View.OnClickListener{
    final ContactsListFragment$ItemLongClickListener listener;

    /**
     * Fixed when this listener is built and not re-read on click, so it names the item as it was
     * at long-press time.
     */
    final int position;

    static {
        fixHelper.fixfunc(new int[]{4297, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ContactsListFragment$ItemLongClickListener$ActionClickListener(ContactsListFragment$ItemLongClickListener listener, int position){
        this.listener = listener;
        this.position = position;
    }

    @Override
    public native void onClick(View view);
}
