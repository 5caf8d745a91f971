/*
 * Handler that receives InfoListModel replies for InfoListFragment and updates its views.
 * STATE_NONE starts a refresh, a message whose "resourceid" matches the banner id fills the
 * banner, STATE_DONE reports an error, and any other what value is a list page number carrying its
 * items.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.ArrayList;
import java.util.Timer;

class InfoListFragment$1 extends Handler {
    final InfoListFragment fragment;

    static {
        // Native method bodies are bound at runtime by fixHelper.
        fixHelper.fixfunc(new int[]{4755, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InfoListFragment$1(InfoListFragment fragment) {
        this.fragment = fragment;
    }
  
    @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == InfoListModel.STATE_NONE) {
                fragment.listView.startRefresh();
                return;
            }
            // The banner check comes before the list's bookkeeping, so banner replies leave the
            // loading flag and the refresh indicators as they are. Page numbers must differ from
            // STATE_NONE and STATE_DONE for this split to hold.
            if (msg.what != InfoListModel.STATE_DONE && msg.getData().getString("resourceid").equals(fragment.channelId)) {
                fragment.showBanner((ArrayList<InfoListEntity>) msg.obj);
                return;
            }
            fragment.loading = false;
            fragment.listView.onRefreshComplete();
            fragment.listView.onLoadMoreComplete();
            if (msg.what == InfoListModel.STATE_DONE) {
                // BAD_NET in the message's object selects the network message; any other failure
                // shows the server error.
                ToastHelper.getInstance().show(fragment.getString(AppConfig.BAD_NET.equals(msg.obj) ? R.string.bad_net
                        : R.string.server_error), fragment.getActivity());
                return;
            }
            // what = the page of the list.
            fragment.pageNumber = msg.what;
            // pageNumber must be set first: showPage clears the list only when it is 1.
            fragment.showPage((ArrayList<InfoListEntity>) msg.obj);
            if (fragment.firstLoad) {
                // The cached page is shown; the timer then asks the server for fresh ones.
                fragment.firstLoad = false;
                new Timer().schedule(new InfoListFragment$1$1(this), 300);
            } else {
                fragment.noDataLayout.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
 }
