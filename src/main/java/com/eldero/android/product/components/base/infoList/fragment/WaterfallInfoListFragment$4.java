/*
 * Refresh listener set on the waterfall list by initListeners. Each pull-to-refresh asks the
 * fragment's model for page 1 of its category, and that result reaches the fragment's handler with
 * what 1, which replaces the whole list.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.waterfall.WaterfallListView;

/**
 * Refresh callback from WaterfallListView. Its native onRefresh is registered through fixHelper at
 * class load.
 */
class WaterfallInfoListFragment$4 implements WaterfallListView.WaterfallRefreshListener
{
	final WaterfallInfoListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3747, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WaterfallInfoListFragment$4(WaterfallInfoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.model.refreshList(fragment.categoryId, 1);
	}
}
