/*
 * Load-more listener for the detail list. When the list asks for more rows, it hands the request
 * to the fragment's loadMore.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class InfoListDetailFragment$3 implements SingleLayoutListView.OnLoadListener
{
	final InfoListDetailFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{2504, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListDetailFragment$3(InfoListDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoad() {
		// This listener keeps no state; the fragment decides which page is fetched.
		fragment.loadMore();
	}
}
