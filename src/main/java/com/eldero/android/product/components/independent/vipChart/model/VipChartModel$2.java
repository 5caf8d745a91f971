/*
 * Handles the responses to VipChartModel.loadMessages and loadNewMessages. Each message in the
 * result's list is inserted at the head of the model's shared messages list. That same list
 * object, reached through access$200, is then posted to the handler as modeLoaded. Failures go to
 * the model's onFailure.
 */
package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.eldero.android.platform.net.http.ResponseListener;

class VipChartModel$2 implements ResponseListener {
    final VipChartModel model;

    static {
        fixHelper.fixfunc(new int[]{4990, 4991});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    VipChartModel$2(VipChartModel model) {
        this.model = model;
    }

    /** Messages: put before the ones held (newest first); the whole list to the handler as modeLoaded. */
    @Override
    public void onSuccess(Bundle bundle, int requestCode) {
        try {
            JSONArray array = new JSONObject(bundle.getString(AppConfig.RESULT)).getJSONArray("list");
            // Walking from the end and inserting at 0 keeps the server's order at the head: for
            // [a, b] with [c] already held, b goes in first, then a, giving [a, b, c].
            for (int i = array.length() - 1; i >= 0; i--) {
                VipChartModel.access$200(model).add(0, VipLiveMessageEntity.from(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even after a JSON error, carrying whatever was inserted before the error.
        VipChartModel.access$000(model).sendMessage(VipChartModel.access$000(model).obtainMessage(VipChartModel.modeLoaded,
                VipChartModel.access$200(model)));
    }

    @Override
    public void onFailure(Bundle bundle, int requestCode) {
        model.onFailure(bundle, requestCode);
    }
}
