/*
 * Opens the screen for a tapped category cell: it reads the category at the tapped position from
 * the fragment's item list, chooses the child-list or the contacts-list screen by its type, and
 * passes its id and name.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.numList.activity.ContactsChildListActivity;
import com.eldero.android.product.components.independent.numList.activity.ContactsListActivity;
import com.eldero.android.product.components.independent.numList.model.ContactsChildEntity;

class NumGridFragment$ItemClickListener implements AdapterView.OnItemClickListener {
    final NumGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2880, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    NumGridFragment$ItemClickListener(NumGridFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes the same items list the grid adapter shows, which the message
        // handler refills in place.
        ContactsChildEntity entity = (ContactsChildEntity) NumGridFragment.access$2300(fragment).get(position);
        // As in ContactsChildListActivity: type "1" has sub-categories.
        Intent intent = new Intent(fragment.getActivity(), "1".equals(entity.getType()) ? ContactsChildListActivity.class : ContactsListActivity.class);
        // Both targets get the same extras, the category id under "cateid" and its name under
        // "title". Example: type "1" goes to ContactsChildListActivity; "2" or null goes to
        // ContactsListActivity.
        intent.putExtra("cateid", entity.getCateId());
        intent.putExtra("title", entity.getName());
        fragment.startActivity(intent);
    }
}
