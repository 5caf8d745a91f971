package com.eldero.android.product.components.base.database;

import com.ali.fixHelper;

/**
 * Thread subclass bound to one InfoDbService, fixed at construction.
 */
class InfoDbService$1 extends Thread {
    final InfoDbService service;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3271, 1});
    }

    InfoDbService$1(InfoDbService service) {
        this.service = service;
    }

    @Override
    public native void run();
}
