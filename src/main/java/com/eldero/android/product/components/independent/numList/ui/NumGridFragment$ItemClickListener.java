package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class NumGridFragment$ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Strong reference to the fragment, which stays reachable while the grid keeps this listener.
     */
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
    public native void onItemClick(AdapterView<?> adapterView, View view, int position, long l);
}
