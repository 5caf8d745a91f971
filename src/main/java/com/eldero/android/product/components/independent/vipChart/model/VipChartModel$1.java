/*
 * Handles the response to the single-entry request that VipChartModel.loadVipInfo sends. The
 * result JSON becomes one VipInfoListEntity, which is written to the model's database and then
 * posted to the model's handler. Failures go to the model's onFailure, which shows a toast and
 * posts modeNone.
 */
package com.eldero.android.product.components.independent.vipChart.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONException;
import org.json.JSONObject;
import com.eldero.android.platform.net.http.ResponseListener;

class VipChartModel$1 implements ResponseListener {
    final VipChartModel model;

    static {
        fixHelper.fixfunc(new int[]{4974, 4975});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    VipChartModel$1(VipChartModel model) {
        this.model = model;
    }

    /** The entry: kept in the database and shown (modeLoading). */
    @Override
    public void onSuccess(Bundle bundle, int requestCode) {
        // A JSON or database error only prints its trace, so the handler then gets neither the
        // entry nor modeNone.
        try {
            VipInfoListEntity entity = VipInfoListEntity.from(new JSONObject(bundle.getString(AppConfig.RESULT)));
            // The entry is saved before it is posted, so if the save throws, the entry is not
            // posted either.
            VipChartModel.access$100(model).saveOrUpdate(entity);
            VipChartModel.access$000(model).sendMessage(VipChartModel.access$000(model).obtainMessage(VipChartModel.modeLoading, entity));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Bundle bundle, int requestCode) {
        model.onFailure(bundle, requestCode);
    }
}
