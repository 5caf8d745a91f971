/*
 * Implements ResponseListener for network answers and keeps the activity and handler passed to the
 * constructor. The two callbacks and all four a overloads are native; the static block registers
 * their bodies when the class loads and sets mode and flag.
 */
package com.eldero.android.product.components.base.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

public class InfoService implements ResponseListener {
    public static int mode;
    /**
     * Set to 111, the same value as InfoDbService.flag.
     */
    public static int flag;
    private InfoListEntity entity = new InfoListEntity();
    private Activity activity;
    private Handler handler;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{4302, 4303, 4304, 4305, 4306, 4307});
        mode = 0;
        flag = 111;
    }

    public InfoService(Activity activity, Handler handler){
        this.handler = handler;
        this.activity = activity;

    }

    private native String a(String text, ServiceEntity service);

    public native String a(ServiceEntity service);

    @Override
    public native void onSuccess(Bundle data, int id);

    public native void a(InfoListEntity info);

    public native void a(String key, String value);

    @Override
    public native void onFailure(Bundle data, int id);
}
