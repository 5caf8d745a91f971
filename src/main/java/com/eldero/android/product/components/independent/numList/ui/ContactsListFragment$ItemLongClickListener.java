/*
 * Long-pressing a contact row builds a dialog titled with that contact's class name, holding call
 * and SMS buttons, and shows it. The dialog is stored in the fragment before show so the button
 * handler can dismiss it later. Each button gets its own handler bound to the pressed row's
 * position.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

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

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        ContactsSingleEntity entity = (ContactsSingleEntity) ContactsListFragment.access$3300(fragment).get(position);
        View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.contacts_call_dialog, null);
        // Both buttons share one handler type; at click time it tells call from SMS by the clicked
        // view's id.
        dialogView.findViewById(R.id.contacts_dialog_call).setOnClickListener(new ContactsListFragment$ItemLongClickListener$ActionClickListener(this, position));
        dialogView.findViewById(R.id.contacts_dialog_sms).setOnClickListener(new ContactsListFragment$ItemLongClickListener$ActionClickListener(this, position));
        // access$2100 stores the dialog and returns it, so creating, storing and showing chain in
        // one statement.
        ContactsListFragment.access$2100(fragment, new AlertDialog.Builder(fragment.getActivity()).setTitle(entity.getClassname()).setView(dialogView).create()).show();
        // Returning true consumes the long press, so the ListView does not also fire the ordinary
        // item click.
        return true;
    }

}
