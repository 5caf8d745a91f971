package com.eldero.android.product.components.independent.sale.alipay;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.alipay.android.app.IAlixPay;
import com.alipay.sdk.pay.PayServiceConnector;

class MyAliPayUtil$3 implements Runnable {
    final MyAliPayUtil this$0;

    static {
        // hands the native method of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3955, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /** A wallet account is there when the wallet's pay service is installed (message 2). */
    @Override
    public void run() {
        Intent intent = new Intent(IAlixPay.class.getName()).setPackage(PayServiceConnector.WALLET_PACKAGE);
        boolean exists = this$0.getPackageManager().resolveService(intent, 0) != null;
        MyAliPayUtil.access$2100(this$0).obtainMessage(2, exists).sendToTarget();
    }

    MyAliPayUtil$3(MyAliPayUtil activity) {
        this$0 = activity;
    }
}
