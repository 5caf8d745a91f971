/*
 * Click handler that opens one info item's detail screen through IntentHelper; it serves carousel
 * pages, grid pictures and list rows. It takes the activity from the clicked view's context rather
 * than from the stored adapter, which is why CardInfoAdapter can pass null for the adapter. The
 * cast needs that context to be an Activity.
 */
package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

class InfoListAdapter$2 implements View.OnClickListener {
    final InfoListAdapter adapter;
    /**
     * The item opened on click, fixed when the listener is made.
     */
    final InfoListEntity entity;

    static {
        fixHelper.fixfunc(new int[]{4063, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListAdapter$2(InfoListAdapter adapter, InfoListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
        /** Opens the page's item. */
        public void onClick(View arg0) {
            Activity activity = (Activity) arg0.getContext();
            activity.startActivity(IntentHelper.getInfoIntent(activity, entity, "", ""));
        }
}
