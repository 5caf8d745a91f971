package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class SaleListFragment$7 extends Handler {
    final SaleListFragment fragment;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{3591, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SaleListFragment$7(SaleListFragment fragment) {
        // super() with no Looper binds this Handler to the constructing thread's Looper. That
        // thread must have a Looper, or the constructor throws.
        super();
        this.fragment = fragment;
    }

    @Override
    public native void handleMessage(Message msg);
}
