/*
 * Handles a tap on the call or SMS button of the long-press dialog: it closes the dialog, then
 * starts a call or an SMS draft to the phone number of the contact at the stored row.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

class ContactsListFragment$ItemLongClickListener$ActionClickListener implements View.OnClickListener{
    final ContactsListFragment$ItemLongClickListener listener;

    /**
     * Row index captured when the dialog was built; the entity is looked up again at click time.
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
    public void onClick(View view) {
        // The long-click listener stored this dialog in the fragment before showing it.
        ContactsListFragment.access$2500(listener.fragment).dismiss();
        ContactsSingleEntity entity = (ContactsSingleEntity) ContactsListFragment.access$3300(listener.fragment).get(position);
        String phone = entity.getPhone().trim();
        // Any view id other than the call button counts as SMS. Example: phone " 12345 " trims to
        // "12345", giving tel:12345 or smsto:12345.
        listener.fragment.startActivity(view.getId() == R.id.contacts_dialog_call ? new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))
                : new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }
}
