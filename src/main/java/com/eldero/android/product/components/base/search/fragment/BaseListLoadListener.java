/*
 * Fetches the next result page when the list asks for more; it raises pageIndex and reloads, and
 * BaseListHandler appends the reply because pageIndex is then above 1.
 */
package com.eldero.android.product.components.base.search.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

/**
 * 加载更多监听类
 */
class BaseListLoadListener implements SingleLayoutListView.OnLoadListener {
	final BaseListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3966, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	BaseListLoadListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoad() {
		fragment.pageIndex++;
		fragment.loadData();
	}
}
