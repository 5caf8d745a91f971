package com.eldero.android.product.components.base.cardInfoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.application.control.receiver.NetworkStateService;

/**
 * Listener handed to NetworkStateService, holding the CardInfoFragment$7 that created it.
 * onStateChanged receives whether the network is now available.
 */
class CardInfoFragment$7$1 implements NetworkStateService.NetworkStateListener {
    final /* synthetic */ CardInfoFragment this$1;

    static {
        fixHelper.fixfunc(new int[]{2780, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CardInfoFragment$7$1(CardInfoFragment cardInfoFragment$7) {
        this.this$1 = cardInfoFragment$7;
    }

    @Override
        public void onStateChanged(boolean isNetworkAvailable) {
            if (isNetworkAvailable) {
                this$1.promptMessage.setVisibility(View.GONE);
            } else {
                this$1.promptMessage.setVisibility(View.VISIBLE);
                this$1.promptMessage.showPrompt(R.color.prompt_bg_color2, R.drawable.prompt_gantanhao,
                        this$1.promptMessage.getResources().getString(R.string.infolist_no_net), R.color.prompt_text_color2, R.drawable.prompt_chahao);
            }
        }
}
