/*
 * Timer task that posts STATE_NONE to the list handler. That handler answers by calling
 * startRefresh on the fragment's list view.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.TimerTask;

class InfoListFragment2$1$1 extends TimerTask
{
    final InfoListFragment2$1 handler;

    static {
        fixHelper.fixfunc(new int[]{4223, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment2$1$1(InfoListFragment2$1 handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
            // Posting through the handler moves the refresh off the Timer thread onto the
            // handler's thread, where the list view may be touched.
            handler.sendEmptyMessage(InfoListModel.STATE_NONE);
        }
}
