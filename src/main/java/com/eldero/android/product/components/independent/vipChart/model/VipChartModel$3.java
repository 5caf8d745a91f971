/*
 * Handles the responses to the text and picture sends of VipChartModel.sendChatMessage and
 * sendChatImage, posting 444 to the model's handler on success and passing failures to the model's
 * onFailure.
 */
package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.net.http.ResponseListener;

class VipChartModel$3 implements ResponseListener {
    final VipChartModel model;

    static {
        fixHelper.fixfunc(new int[]{4561, 4562});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    VipChartModel$3(VipChartModel model) {
        this.model = model;
    }

    /** The server took the message ("true"): 444. */
    @Override
    public void onSuccess(Bundle bundle, int requestCode) {
        // This is a plain substring test on the raw result; when it fails, nothing is posted and
        // the handler hears nothing.
        if (bundle.getString(AppConfig.RESULT).contains("true")) {
            VipChartModel.access$000(model).sendEmptyMessage(444);
        }
    }

    @Override
    public void onFailure(Bundle bundle, int requestCode) {
        model.onFailure(bundle, requestCode);
    }
}
