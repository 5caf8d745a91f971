package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * ListView item的长按监听器
 */
class ContactsListFragment$ItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final ContactsListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{4132, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ContactsListFragment$ItemLongClickListener(ContactsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the long press so no click follows. Returning false lets the item
     * click fire as well.
     */
    @Override
    public native boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l);

}
