/*
 * Network-state listener for InfoListFragment: on loss of connection it shows the top prompt with
 * the no-network text, and on reconnect it hides it. The fragment calls it directly at bind time
 * when there is no network, and registers it with NetworkStateService once the service connects.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.application.control.receiver.NetworkStateService;

class InfoListFragment$5$1 implements NetworkStateService.NetworkStateListener {
    final InfoListFragment connection;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{2380, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$5$1(InfoListFragment param5) {
        connection = param5;
    }
  
    @Override
        public void onStateChanged(boolean isConnected) {
            if (isConnected) {
                connection.topMessage.setVisibility(View.GONE);
            } else {
                connection.topMessage.setVisibility(View.VISIBLE);
                connection.topMessage.showPrompt(R.color.prompt_bg_color2, R.drawable.prompt_gantanhao,
                        connection.topMessage.getResources().getString(R.string.infolist_no_net), R.color.prompt_text_color2, R.drawable.prompt_chahao);
            }
        }
  }
