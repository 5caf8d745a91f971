/*
 * Click handler for the grid page's search view: whichever view was tapped, it starts the contacts
 * search screen from the fragment's activity, the same target the list page's search handler uses.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.numList.activity.ContactsSearchActivity;

class NumGridFragment$ClickListener implements View.OnClickListener {
    final NumGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2783, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    NumGridFragment$ClickListener(NumGridFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), ContactsSearchActivity.class));
    }
}
