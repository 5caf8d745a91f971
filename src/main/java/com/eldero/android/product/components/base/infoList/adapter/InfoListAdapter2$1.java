/*
 * Click handler for a day group's head row in InfoListAdapter2: it records the item as read
 * through InfoListModel, sets the entity's own read flag, redraws the list, then opens the item's
 * screen from the adapter's activity.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

class InfoListAdapter2$1 implements View.OnClickListener {
    final InfoListAdapter2 adapter;
    final InfoListEntity entity;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{2791, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListAdapter2$1(InfoListAdapter2 adapter, InfoListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
    
    @Override
        /** Opens the item and marks it read. */
        public void onClick(View view) {
            Activity activity = InfoListAdapter2.access$2100(adapter);
            // The model is built with a null handler; the title's read colour comes from the flag
            // set on the next line, not from any reply.
            new InfoListModel(activity, null).markRead(entity.getInfoId(), entity.getResourceId());
            entity.setRead(true);
            adapter.notifyDataSetChanged();
            activity.startActivity(IntentHelper.getInfoIntent(activity, entity, "", ""));
        }
}
