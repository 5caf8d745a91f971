package com.eldero.android.product.components.base.database;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.core.listener.ResponseListener;
import com.lidroid.xutils.DbUtils;

public class InfoDbService implements ResponseListener {
    public static int flag;
    private int pageSize;
    private Activity activity;
    private Handler handler;
    private DbUtils dbUtils;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3536, 3537, 3538, 3539, 3540});
        // InfoListFragment treats a message as a list page only when its what equals this value,
        // so the sender and that check must agree.
        flag = 111;
    }

    public InfoDbService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // Opens jmportal.db at version 3, using the activity as context.
        dbUtils = DbUtils.create(activity, "jmportal.db", 3, null);
        dbUtils.b(true);
        dbUtils.a(true);
    }

    public native void a();

    @Override
    public native void a(Bundle data, int id);

    public native void a(String infoId);

    public native void a(String time, int flag);

    @Override
    public native void b(Bundle bundle, int id);
}
