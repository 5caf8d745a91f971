/*
 * Keeps the Context passed to the constructor for its two native methods a and b, which each take
 * a name and return a ServiceEntity.
 */
package com.eldero.android.product.components.base.service;

import android.content.Context;

import com.ali.fixHelper;

public class ServiceLoader {
    private Context context;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{4356, 4357});
    }

    public ServiceLoader(Context context) {
        this.context = context;
    }

    public native ServiceEntity a(String name);

    public native ServiceEntity b(String name);
}
