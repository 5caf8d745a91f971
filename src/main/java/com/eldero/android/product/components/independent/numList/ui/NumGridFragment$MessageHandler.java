/*
 * Main-thread handler for the category request's reply: message 888 carries a list in obj that
 * replaces the fragment's items in place before the grid refreshes and the content shows, and any
 * other message shows the load-failed state.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.ali.fixHelper;

class NumGridFragment$MessageHandler extends Handler {
    final NumGridFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2842, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    NumGridFragment$MessageHandler(NumGridFragment fragment){
        // super() binds the handler to the looper of the creating thread; initAdapter creates it
        // on the main thread.
        super();
        this.fragment = fragment;
   }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 888) {
            NumGridFragment.access$2300(fragment).clear();
            NumGridFragment.access$2300(fragment).addAll((List) msg.obj);
            NumGridFragment.access$2500(fragment).notifyDataSetChanged();
            NumGridFragment.access$2400(fragment);
        } else {
            NumGridFragment.access$2600(fragment);
        }
    }
}
