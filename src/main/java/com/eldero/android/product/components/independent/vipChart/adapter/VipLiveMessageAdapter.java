package com.eldero.android.product.components.independent.vipChart.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.mydefinedview.CircleImageView;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.vipChart.model.VipLiveMessageEntity;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class VipLiveMessageAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<VipLiveMessageEntity> messages;
    // Package-visible and starts at 0.
    int position;
    private UserInfoEntity userInfo;
    private UserInfoLoader userModel;

    static {
        fixHelper.fixfunc(new int[]{3920, 3921, 3922, 3923, 3924, 3925, 3926});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // Holder for the six child views of one message row.
    private class ViewHolder {
        private CircleImageView avatarView;
        private ImageView vipIconView;
        private TextView contentView;
        private TextView levelView;
        private TextView nameView;
        private TextView timeView;

        private ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    // The order matters: userInfo is read from the loader before initData runs, so it is already
    // set when initData is called.
    public VipLiveMessageAdapter(ArrayList<VipLiveMessageEntity> arrayList, Activity activity) {
        this.activity = activity;
        this.messages = arrayList;
        // The loader gets a null second argument. userInfo is a single snapshot taken here at
        // construction.
        this.userModel = new UserInfoLoader(activity, null);
        this.userInfo = this.userModel.getUserInfo();
        initData();
    }

    private native void initData();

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
