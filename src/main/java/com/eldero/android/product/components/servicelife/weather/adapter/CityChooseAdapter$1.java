package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CityChooseAdapter$1 implements View.OnClickListener{

    final int position;

    final CityChooseAdapter adapter;

    // 注册由原生代码实现的方法
    static {
        fixHelper.fixfunc(new int[]{4579, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CityChooseAdapter$1(CityChooseAdapter outer, int i) {
        adapter = outer;
        position = i;
    }

    @Override
    public native void onClick(View view);
}
