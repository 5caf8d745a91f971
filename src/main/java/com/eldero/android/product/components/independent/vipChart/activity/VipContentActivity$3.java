/*
 * Handler made in the activity's onCreate, so it runs on the UI thread, and passed to
 * VipChartModel. A modeLoading message carries a VipInfoListEntity that replaces the activity's
 * entry and is shown through access$2600. A message with what 444 shows a fixed toast and empties
 * the comment box, and other codes only reach the base handler.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.vipChart.model.VipChartModel;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;

class VipContentActivity$3 extends Handler {
    final VipContentActivity activity;

    VipContentActivity$3(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == VipChartModel.modeLoading) {
            this.activity.vipInfo = (VipInfoListEntity) message.obj;
            VipContentActivity.access$2600(this.activity, this.activity.vipInfo);
        } else if (message.what == 444) {
            ToastHelper.getInstance().show("\u53d1\u8a00\u6210\u529f\uff0c\u7b49\u5f85\u5ba1\u6838", this.activity);
            this.activity.commentEdit.setText("");
        }
        super.handleMessage(message);
    }
}
