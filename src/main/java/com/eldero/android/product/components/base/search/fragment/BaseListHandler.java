/*
 * Applies each search reply to the fragment on the handler's thread: it clears the loading state,
 * shows an error toast for any message that is not a result page, and otherwise adds the page to
 * the list and updates load-more and the empty view.
 */
package com.eldero.android.product.components.base.search.fragment;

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
import com.eldero.android.product.components.base.infolist.loader.ActivityCallback;
import com.eldero.android.product.config.AppConstants;

import java.util.ArrayList;

class BaseListHandler extends Handler {
	final BaseListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3927, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	BaseListHandler(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message message) {
		fragment.isLoading = false;
		BaseListFragment.access$2100(fragment).setVisibility(View.GONE);
		fragment.listView.onLoadMoreComplete();
		// Any other what is an error; an obj equal to AppConfig.BAD_NET picks the bad-network
		// text, anything else the server-error text.
		if (message.what != ActivityCallback.requestCode) {
			ToastHelper.getInstance().show(fragment.getString(AppConfig.BAD_NET.equals(message.obj) ? R.string.bad_net
					: R.string.server_error), fragment.getActivity());
			return;
		}
		ArrayList<InfoListEntity> page = (ArrayList<InfoListEntity>) message.obj;
		// Page 1 replaces the old results; later pages are appended.
		if (fragment.pageIndex == 1) {
			fragment.entities.clear();
		}
		fragment.entities.addAll(page);
		fragment.adapter.notifyDataSetChanged();
		// A full page keeps load-more on; a page shorter than PAGE_SIZE, even an empty one, is
		// taken as the last and turns it off.
		fragment.listView.setCanLoadMore(page.size() >= AppConstants.PAGE_SIZE);
		BaseListFragment.access$2400(fragment).setVisibility(fragment.entities.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
