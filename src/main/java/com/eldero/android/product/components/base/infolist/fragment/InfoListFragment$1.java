package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Built with the no-argument Handler constructor, so it uses the constructing thread's Looper and
 * throws if that thread has none.
 */
class InfoListFragment$1 extends Handler {
    final InfoListFragment fragment;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{4755, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$1(InfoListFragment paramInfoListFragment) {
        fragment = paramInfoListFragment;
    }
  
    @Override
    public native void handleMessage(Message msg);
 }
