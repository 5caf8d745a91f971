/*
 * Network listener that the fragment hands to NetworkStateService once the service is bound. When
 * the network comes back it hides the top prompt; when the network is lost it shows the no-network
 * prompt with text from resources. It writes the fragment's promptMessage directly, so it relies
 * on that view being injected before the service connects.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.application.control.receiver.NetworkStateService;

class CardInfoFragment$7$1 implements NetworkStateService.NetworkStateListener {
    final CardInfoFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2780, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CardInfoFragment$7$1(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        public void onStateChanged(boolean isNetworkAvailable) {
            if (isNetworkAvailable) {
                fragment.promptMessage.setVisibility(View.GONE);
            } else {
                fragment.promptMessage.setVisibility(View.VISIBLE);
                // Uses the same colours and icons as the prompt checkNetwork shows at start-up.
                fragment.promptMessage.showPrompt(R.color.prompt_bg_color2, R.drawable.prompt_gantanhao,
                        fragment.promptMessage.getResources().getString(R.string.infolist_no_net), R.color.prompt_text_color2, R.drawable.prompt_chahao);
            }
        }
}
