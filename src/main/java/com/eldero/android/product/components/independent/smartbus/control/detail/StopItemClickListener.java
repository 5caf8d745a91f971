package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class StopItemClickListener implements AdapterView.OnItemClickListener{
    /**
     * Set once in the constructor. The listener keeps this fragment reachable as long as the
     * listener itself is referenced.
     */
    final StopSearchFragment fragment;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2161, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StopItemClickListener(StopSearchFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
