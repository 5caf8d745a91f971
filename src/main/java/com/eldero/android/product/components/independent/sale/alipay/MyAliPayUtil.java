package com.eldero.android.product.components.independent.sale.alipay;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;
import com.eldero.android.product.config.AppConstants;

import java.net.URLEncoder;

public class MyAliPayUtil extends FragmentActivity {
    private Handler handler = new Handler() {
        static {
            // hands the native method of this handler to the hotfix helper; the branch never runs
            fixHelper.fixfunc(new int[]{3970, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * 1: the wallet's answer; only resultStatus 9000 is paid, and that is reported to the
         * server. 2: whether the phone has a wallet account.
         */
        @Override
        public void handleMessage(Message msg) {
            TextView resultText = (TextView) findViewById(R.id.sale_pay_result);
            if (msg.what == 2) {
                resultText.setText(getString(R.string.sale_pay_check) + msg.obj);
                return;
            } else if (msg.what != 1) {
                return;
            }
            String result = (String) msg.obj;
            if (result != null && result.startsWith("resultStatus={9000}")) {
                resultText.setText(R.string.sale_pay_ok);
                new ShopOrderApi(MyAliPayUtil.this).notifyPaymentCompleted(this, getIntent().getStringExtra("orderid"), result, "TRADE_SUCCESS");
            } else if (result != null && result.startsWith("resultStatus={8000}")) {
                resultText.setText(R.string.sale_pay_wait);
            } else {
                resultText.setText(R.string.sale_pay_fail);
            }
            Toast.makeText(MyAliPayUtil.this, resultText.getText(), Toast.LENGTH_SHORT).show();
        }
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

    public void check(View view) {
        new Thread(new MyAliPayUtil$3(this)).start();
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Signs the order with the merchant's key and hands it to the wallet off the main thread.
     * Without the key (AppConstants.alipayPrivateKey) there is no signature, and no wallet pays
     * such an order.
     */
    public void pay(View view) {
        String orderInfo = getOrderInfo();
        String sign = encodeParam(RsaSigner.sign(orderInfo, AppConstants.alipayPrivateKey));
        new Thread(new MyAliPayUtil$2(this, orderInfo + "&sign=\"" + sign + "\"&" + getSignType())).start();
    }

    public String getOrderInfo() {
        return signOrder(AppConstants.alipayPartner, AppConstants.alipaySeller, getIntent().getStringExtra("orderid"));
    }

    /** The order as the wallet reads it: key="value" pairs joined by &. */
    public String signOrder(String mPartner, String mSeller,
                                   String mWIDout_trade_no) {
        String title = getIntent().getStringExtra("title");
        return "partner=\"" + mPartner + "\"&seller_id=\"" + mSeller + "\"&out_trade_no=\"" + mWIDout_trade_no
                + "\"&subject=\"" + title + "\"&body=\"" + title + "\"&total_fee=\"" + getIntent().getStringExtra("allprices")
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }

    /** URL-encoded; "" for no text (an order that could not be signed). */
    public String encodeParam(String temp) {
        try {
            return URLEncoder.encode(temp, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** The order to pay: extras orderid, title and allprices. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_pay);
        ((TextView) findViewById(R.id.sale_pay_subject)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.sale_pay_price)).setText(getIntent().getStringExtra("allprices") + "元");
    }

}
