/*
 * Pull-to-refresh listener for the detail list: each pull asks the fragment's model to reload the
 * fragment's current category.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class InfoListDetailFragment$2 implements SingleLayoutListView.OnRefreshListener
{
	final InfoListDetailFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{2540, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListDetailFragment$2(InfoListDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// The page is always 1, whatever page the list has already reached.
		fragment.model.refreshList(fragment.categoryId, 1);
	}
}
