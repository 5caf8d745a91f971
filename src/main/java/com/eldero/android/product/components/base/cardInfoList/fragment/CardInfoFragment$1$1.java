/*
 * Timer task that posts an empty message with what 0 to the fragment's handler, which then ends
 * the pull-to-refresh and load-more spinners. The handler schedules it 300 ms after a server
 * answer. Because the Timer runs it on its own thread, the message carries the UI work back to the
 * handler's thread.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import java.util.TimerTask;

class CardInfoFragment$1$1 extends TimerTask {
    final Handler handler;

    static {
        fixHelper.fixfunc(new int[]{3579, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CardInfoFragment$1$1(Handler handler) {
        this.handler = handler;
    }

    @Override
        /** Ends the refresh or load on the main thread. */
        public void run() {
            handler.sendEmptyMessage(0);
        }
}
