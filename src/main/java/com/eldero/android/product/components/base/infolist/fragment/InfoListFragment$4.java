package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener with a final reference to its fragment; the fragment stays reachable while a view
 * holds it.
 */
class InfoListFragment$4 implements View.OnClickListener {
    final InfoListFragment fragment;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{5024, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$4(InfoListFragment paramInfoListFragment) {
        fragment = paramInfoListFragment;
    }
  
    @Override
    public native void onClick(View v);
 }
