/*
 * Sends an empty STATE_NONE message to the given handler when the timer fires. The handler then
 * does the work later on its own looper thread, not on the Timer's background thread.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.TimerTask;

class InfoListDetailFragment$1$1 extends TimerTask
{
    /**
     * The handler that receives the message. It is fixed at construction, so the task always posts
     * to the handler that scheduled it.
     */
    final InfoListDetailFragment$1 handler;

    static {
        fixHelper.fixfunc(new int[]{4425, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListDetailFragment$1$1(InfoListDetailFragment$1 handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
            // sendEmptyMessage only queues the message and returns, so run finishes at once.
            handler.sendEmptyMessage(InfoListModel.STATE_NONE);
        }
}
