package com.eldero.android.product.components.independent.sale.alipay;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class MyAliPayUtil$3 implements Runnable {
    final MyAliPayUtil this$0;

    static {
        // hands the native method of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3955, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native void run();

    MyAliPayUtil$3(MyAliPayUtil activity) {
        this$0 = activity;
    }
}
