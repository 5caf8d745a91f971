/*
 * Timer task scheduled by the fragment's handler once the first cached page is shown; it sends
 * STATE_NONE back to that handler, which starts the list's pull-to-refresh.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.TimerTask;

class InfoListFragment$1$1 extends TimerTask {
    final InfoListFragment$1 handler;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{3348, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$1$1(InfoListFragment$1 param1) {
        handler = param1;
    }
  
    @Override
        public void run() {
            // Runs on the Timer's thread; sending a message moves the work onto the handler's
            // thread, where views may be touched.
            handler.sendEmptyMessage(InfoListModel.STATE_NONE);
        }
}
