package com.eldero.android.product.components.independent.sale.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class PaymentInfo {
    private String name;
    private String code;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3183, 3184, 3185, 3186});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
