package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;

/**
 * Response listener tied to one VipChartModel. The final field keeps it bound to the model passed
 * to its constructor.
 */
class VipChartModel$2 implements ResponseListener {
    final VipChartModel model;

    static {
        fixHelper.fixfunc(new int[]{4990, 4991});
        // SDK_INT is at least 1 on any device, so this line never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    VipChartModel$2(VipChartModel model) {
        this.model = model;
    }

    @Override
    public native void onSuccess(Bundle bundle, int requestCode);

    @Override
    public native void onFailure(Bundle bundle, int requestCode);
}
