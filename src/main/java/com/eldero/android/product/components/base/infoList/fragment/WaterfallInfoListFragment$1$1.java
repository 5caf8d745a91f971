/*
 * Timer task that posts STATE_NONE to the waterfall handler. That handler answers by calling
 * startRefresh on the fragment's waterfall list.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.TimerTask;

class WaterfallInfoListFragment$1$1 extends TimerTask
{
    final WaterfallInfoListFragment$1 handler;

    static {
        fixHelper.fixfunc(new int[]{3889, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WaterfallInfoListFragment$1$1(WaterfallInfoListFragment$1 handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
            // Runs on the Timer's thread and only queues the message. The refresh itself happens
            // later on the handler's thread, where the view may be touched.
            handler.sendEmptyMessage(InfoListModel.STATE_NONE);
        }
}
