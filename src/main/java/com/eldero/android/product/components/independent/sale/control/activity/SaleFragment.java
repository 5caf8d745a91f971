package com.eldero.android.product.components.independent.sale.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

public class SaleFragment extends Fragment {
    private View rootView;

    // 由 fixHelper 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{3518, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native View onCreateView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState);
}
