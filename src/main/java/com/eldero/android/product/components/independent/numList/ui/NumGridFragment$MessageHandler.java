package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class NumGridFragment$MessageHandler extends Handler {
    final NumGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2842, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    NumGridFragment$MessageHandler(NumGridFragment fragment){
        // The no-argument Handler binds to the calling thread's Looper, so this must be built on a
        // thread that has one.
        super();
        this.fragment = fragment;
   }

    @Override
    public native void handleMessage(Message msg);
}
