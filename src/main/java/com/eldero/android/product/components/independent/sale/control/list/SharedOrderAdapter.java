package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.model.Detail;

import java.util.ArrayList;

public class SharedOrderAdapter extends BaseAdapter {

    private ArrayList<Detail> items;
    private Activity activity;
    private SharedPreferences preferences;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3169, 3170, 3171, 3172});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private class ViewHolder {

        private TextView title;
        private TextView number;
        private TextView price;
        private TextView status;

        private ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(final int position, View itemView,
                               ViewGroup parent);

    public SharedOrderAdapter(ArrayList<Detail> items, Activity activity) {
        this.activity = activity;
        this.items = items;
        preferences = activity.getSharedPreferences(
                "sale", Context.MODE_PRIVATE);
    }

}
