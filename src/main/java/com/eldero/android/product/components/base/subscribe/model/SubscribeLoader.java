package com.eldero.android.product.components.base.subscribe.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

/**
 * 订阅请求结果处理类
 */
public class SubscribeLoader {
    private DbUtils dbManager;
    private Context context;

    // 本类 native 方法的方法体在运行时由 fixHelper 注册
    static {
        fixHelper.fixfunc(new int[]{4681, 4682, 4683, 4684});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    /**
     * Keeps the DbUtils given by the caller instead of opening one, so it works on the
     * repository's jmportal.db connection.
     */
    public SubscribeLoader(Context context, DbUtils dbManager) {
        this.context = context;
        this.dbManager = dbManager;
    }
    
    /**
     * str is the raw result string from the response bundle and may be null.
     */
    public native void loadClassifies(String str, Handler handler);
    
    public native void loadSubscribeList(String str, Handler handler);
    
    public native void loadDetail(String str, String resourceid, Handler handler);
    
    public native Bundle getRequestBundle(String xmlData);
}
