package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

/**
 * Pager adapter over a list of InfoListEntity. The list passed in is held by reference rather than
 * copied.
 */
public class InfoListAdapter extends PagerAdapter {
    private ArrayList<InfoListEntity> entities = new ArrayList();
    private Activity activity;
    private SharedPreferences settings;
    private Boolean saveFlowOpen;

    static {
        fixHelper.fixfunc(new int[]{3649, 3650, 3651, 3652});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Reads the same config_info preference as CardInfoAdapter. saveFlowOpen is false when the key
     * is absent and is read only once, here.
     */
    public InfoListAdapter(Activity act, ArrayList<InfoListEntity> ety) {
        this.activity = act;
        this.entities = ety;
        this.settings = act.getSharedPreferences("config_info", 0);
        this.saveFlowOpen = this.settings.getBoolean("issetting_saveflowopen", false);
    }

    @Override
    public native Object instantiateItem(View arg0, int position);

    @Override
    public native void destroyItem(ViewGroup arg0, int position, Object arg2);

    @Override
    public native boolean isViewFromObject(View arg0, Object arg1);

    @Override
    public native int getCount();
}
