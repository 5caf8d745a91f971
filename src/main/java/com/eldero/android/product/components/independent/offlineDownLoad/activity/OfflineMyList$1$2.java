package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import java.util.TimerTask;

/**
 * It runs on the scheduling Timer's background thread, not the
 * UI thread.
 */
class OfflineMyList$1$2 extends TimerTask
{
    // native方法的实现由fixHelper注册
    static {
        fixHelper.fixfunc(new int[]{3473, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private Handler handler;

    OfflineMyList$1$2(Handler handler) {
        this.handler = handler;
    }

    /** Asks the list's handler (313) whether the unpacking is done; it cancels this task when it is. */
    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage(313, this));
    }
}
