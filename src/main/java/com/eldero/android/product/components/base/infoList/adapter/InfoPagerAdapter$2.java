/*
 * Click handler for a banner page: it opens the page's item through IntentHelper from
 * InfoPagerAdapter's activity; unlike the list handlers it neither marks the item read nor redraws
 * anything.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

class InfoPagerAdapter$2 implements View.OnClickListener {
    final InfoPagerAdapter adapter;
    final InfoListEntity entity;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{4175, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoPagerAdapter$2(InfoPagerAdapter adapter, InfoListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
    
    @Override
        /** Opens the banner's item. */
        public void onClick(View view) {
            // The activity comes through the adapter's static accessor, as the field is private to
            // InfoPagerAdapter.
            Activity activity = InfoPagerAdapter.access$2100(adapter);
            activity.startActivity(IntentHelper.getInfoIntent(activity, entity, "", ""));
        }
}
