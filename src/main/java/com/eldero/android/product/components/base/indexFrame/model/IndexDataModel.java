package com.eldero.android.product.components.base.indexFrame.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.task.listener.ResponseListener;
import com.lidroid.xutils.DbUtils;

public class IndexDataModel implements ResponseListener {

    private Context context;
    private DbUtils database;
    private Handler handler;
    /**
     * Static, so every instance shares one count; class load sets it to 0.
     */
    public static int counter;

    static {
        // Runs once at class load, before __clinit__ resets counter, so it comes ahead of any
        // instance or native call.
        fixHelper.fixfunc(new int[]{4314, 4315, 4316, 4317});
        __clinit__();
        // never true on a real device
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Hands out the live private references, not copies, to code outside the class.
     */
    static DbUtils access$2100(IndexDataModel model) {
        return model.database;
    }

    static Handler access$2300(IndexDataModel model) {
        return model.handler;
    }

    static void __clinit__() {
        counter = 0;
    }

    public IndexDataModel(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;
        // Every instance opens the same file at version 3.
        database = DbUtils.create(context, "jmportal.db", 3, null);
        database.b(true);
        database.a(true);

    }

    /**
     * Native methods have no Java body; calling one before it is bound throws
     * UnsatisfiedLinkError.
     */
    public native void a();

    @Override
    public native void a(Bundle paramBundle, int paramInt);

    public native void b();

    @Override
    public native void b(Bundle paramBundle, int paramInt);
}
