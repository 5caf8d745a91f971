package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * This thread's run method is native. Calling start() runs it off the UI thread.
 */
class OfflineMyList$1$1 extends Thread
{
    // native方法的实现由fixHelper注册
    static {
        fixHelper.fixfunc(new int[]{3520, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native void run();
}
