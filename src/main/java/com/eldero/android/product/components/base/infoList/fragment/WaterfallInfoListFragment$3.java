/*
 * Load-more listener for the waterfall list. It forwards each request to the fragment's loadMore.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.waterfall.WaterfallListView;

class WaterfallInfoListFragment$3 implements WaterfallListView.WaterfallLoadMoreListener
{
	final WaterfallInfoListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3772, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	WaterfallInfoListFragment$3(WaterfallInfoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// This listener keeps no state. The fragment picks the next page, and the handler later
		// stores the page it received in pageIndex.
		fragment.loadMore();
	}
}
