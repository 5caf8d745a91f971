package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

/**
 * Calling start() runs it off the UI thread.
 */
class OfflineMyList$1$1 extends Thread
{
    // native方法的实现由fixHelper注册
    static {
        fixHelper.fixfunc(new int[]{3520, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private OfflineMyList activity;
    private ArrayList<OfflineResource> list;

    OfflineMyList$1$1(OfflineMyList activity, ArrayList<OfflineResource> list) {
        this.activity = activity;
        this.list = list;
    }

    /** Unpacks the queue's current zip and reads its json.txt. */
    @Override
    public void run() {
        activity.downloadAndParse(list);
    }
}
