package com.eldero.android.product.components.independent.sale.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class GoodsInfo {
    private String label;
    private String value;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{2852, 2853, 2854, 2855});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
