/*
 * Applies the list model's replies to InfoListFragment2, branching on what. STATE_NONE starts a
 * pull-to-refresh, STATE_DONE shows a network or server error toast, and any other value is a page
 * number whose items arrive in obj. Each page is merged into the fragment's shared entities list,
 * which the adapter also reads, so the adapter is told to redraw after every merge.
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
import com.eldero.android.product.config.AppConstants;

import java.util.ArrayList;
import java.util.Timer;

class InfoListFragment2$1 extends Handler
{
	final InfoListFragment2 fragment;

	static {
		fixHelper.fixfunc(new int[]{3554, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListFragment2$1(InfoListFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == InfoListModel.STATE_NONE) {
			fragment.listView.startRefresh();
			return;
		}
		// Every reply except STATE_NONE ends a load, error or not. So loading is cleared and both
		// the refresh and load-more indicators stop before the cases split.
		fragment.loading = false;
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
		if (msg.what == InfoListModel.STATE_DONE) {
			// An obj equal to AppConfig.BAD_NET picks the bad-network text; any other obj, null
			// included, picks the server error text.
			ToastHelper.getInstance().show(fragment.getString(AppConfig.BAD_NET.equals(msg.obj) ? R.string.bad_net
					: R.string.server_error), fragment.getActivity());
			return;
		}
		// what = the page: page 1 replaces the list, the next ones add to it.
		ArrayList<InfoListEntity> page = (ArrayList<InfoListEntity>) msg.obj;
		if (msg.what == 1) {
			fragment.entities.clear();
		}
		fragment.entities.addAll(page);
		// pageIndex records the page just merged, so loadMore asks for pageIndex + 1 next; a
		// page-1 reply sets it back to 1.
		fragment.pageIndex = msg.what;
		fragment.adapter.notifyDataSetChanged();
		// A page shorter than PAGE_SIZE is taken as the last one. With a PAGE_SIZE of 20, a page
		// of 12 turns load-more off and a page of 20 leaves it on.
		fragment.listView.setCanLoadMore(page.size() >= AppConstants.PAGE_SIZE);
		if (fragment.firstLoad) {
			// The cached page is shown; the timer then asks the server for a fresh one.
			fragment.firstLoad = false;
			if (fragment.autoRefresh) {
				// The task fires once, 300 ms later, on the Timer's thread. With autoRefresh
				// false, no follow-up refresh is scheduled.
				new Timer().schedule(new InfoListFragment2$1$1(this), 300);
			}
		} else {
			// The empty-state view is only updated after the first reply, so an empty first page
			// never shows it.
			fragment.noDataLayout.setVisibility(fragment.entities.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
