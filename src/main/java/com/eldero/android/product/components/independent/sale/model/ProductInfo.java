package com.eldero.android.product.components.independent.sale.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ProductInfo {
    private String title;
    private String url;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3162, 3163, 3164, 3165});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
