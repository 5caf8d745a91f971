package com.eldero.android.product.components.independent.sale.alipay;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alipay.sdk.pay.PayServiceConnector;

class MyAliPayUtil$2 implements Runnable {
    final MyAliPayUtil this$0;
    final String val$info;

    static {
        // hands the native method of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3953, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /** The wallet's answer goes to the screen's handler as message 1. */
    @Override
    public void run() {
        String result = new PayServiceConnector(this$0).pay(val$info);
        MyAliPayUtil.access$2100(this$0).obtainMessage(1, result).sendToTarget();
    }

    MyAliPayUtil$2(MyAliPayUtil activity, String info) {
        this$0 = activity;
        val$info = info;
    }
}
