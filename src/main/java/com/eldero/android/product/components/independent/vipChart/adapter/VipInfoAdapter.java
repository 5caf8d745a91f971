package com.eldero.android.product.components.independent.vipChart.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class VipInfoAdapter extends BaseAdapter {
    // columnCount, rowCount and ratio are package-visible and are not set by the constructor.
    int columnCount;
    double ratio;
    int rowCount;
    private Activity activity;
    private ArrayList<VipInfoListEntity> vipInfos;

    static {
        fixHelper.fixfunc(new int[]{3725, 3726, 3727, 3728, 3729, 3730, 3731, 3732});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // The list is kept by reference, not copied. Later changes to it are seen once the adapter is
    // notified.
    public VipInfoAdapter(ArrayList<VipInfoListEntity> arrayList, Activity activity) {
        this.activity = activity;
        this.vipInfos = arrayList;
        // initLayout runs last, after vipInfos and activity are assigned, so both are set when it
        // runs.
        initLayout();
    }

    private native void initLayout();

    private native void loadImage(ImageView imageView, String str, String str2, String str3);

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int i);

    @Override
    public native long getItemId(int i);

    @Override
    public native int getItemViewType(int i);

    @Override
    public native View getView(int i, View view, ViewGroup viewGroup);

    @Override
    public native int getViewTypeCount();
}
