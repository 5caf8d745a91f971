/*
 * Click listener for the search view: it starts WrapFragmentActivity with a "type" extra of 8 and
 * a bundle whose "backType" is 2, without asking for a result back.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.WrapFragmentActivity;

class InfoListFragment$4 implements View.OnClickListener {
    final InfoListFragment fragment;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{5024, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$4(InfoListFragment fragment) {
        this.fragment = fragment;
    }
  
    @Override
    /** The search screen. */
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("backType", 2);
        // The values are passed as given; WrapFragmentActivity reads them.
        fragment.startActivity(new Intent(fragment.getActivity(), WrapFragmentActivity.class).putExtra("type", 8).putExtra("bundle", bundle));
    }
 }
