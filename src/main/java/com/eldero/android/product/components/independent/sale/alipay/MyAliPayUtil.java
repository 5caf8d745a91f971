package com.eldero.android.product.components.independent.sale.alipay;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ali.fixHelper;

public class MyAliPayUtil extends FragmentActivity {
    private Handler handler = new Handler() {
        static {
            // hands the native method of this handler to the hotfix helper; the branch never runs
            fixHelper.fixfunc(new int[]{3970, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public native void handleMessage(Message msg);
    };

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3556, 3557, 3558, 3559, 3560, 3561, 3562});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // accessor for the handler
    static Handler access$2100(MyAliPayUtil util) {
        return util.handler;
    }

    public native void check(View view);

    public native String getSignType();

    public native void pay(View view);

    public native String getOrderInfo();

    public native String signOrder(String mPartner, String mSeller,
                                   String mWIDout_trade_no);

    public native String encodeParam(String temp);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

}
