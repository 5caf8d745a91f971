package com.eldero.android.product.components.base.cardInfoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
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
    public native void onStateChanged(boolean isNetworkAvailable);
}
