/*
 * Opens the detail screen for a tapped contact row: it takes the entity at the tapped position
 * from the fragment's sorted list and sends its id and class name as extras.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.numList.activity.ContactsDetailActivity;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

/**
 * ListView item的点击监听器
 */
class ContactsListFragment$ItemClickListener implements AdapterView.OnItemClickListener{
    final ContactsListFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{4192, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ContactsListFragment$ItemClickListener(ContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes sortedContacts, which the load task also copies into the adapter's
        // list in the same order, so the row and the entity match.
        ContactsSingleEntity entity = (ContactsSingleEntity) ContactsListFragment.access$3300(fragment).get(position);
        Intent intent = new Intent(fragment.getActivity(), ContactsDetailActivity.class);
        // NumGridFragment$ItemClickListener uses the same keys: an id under "cateid" and a display
        // name under "title".
        intent.putExtra("cateid", entity.getId());
        intent.putExtra("title", entity.getClassname());
        fragment.startActivity(intent);
    }
}
