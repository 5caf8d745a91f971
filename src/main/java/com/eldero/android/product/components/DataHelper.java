package com.eldero.android.product.components;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Holds the helper passed in. All three public methods are native, and their bodies are bound in
 * the static block.
 */
public class DataHelper {


    private com.lidroid.xutils.a_2 dbHelper;

    // The native method bodies are bound at class load by fixHelper.
    static {
        fixHelper.fixfunc(new int[]{2387, 2388, 2389});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DataHelper(Context context, com.lidroid.xutils.a_2 dbHelper) {
        this.dbHelper = dbHelper;
    }

    public native String a(String exp, String url);

    public native boolean a(String exp, String url, String data);

    public native String b(String exp, String url);
}
