/*
 * Starts a new search from the keyword box, and BaseListFragment's search button calls it too,
 * passing the search action.
 */
package com.eldero.android.product.components.base.search.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppUtils;

/**
 * 搜索监听类
 */
class BaseListSearchListener implements
		TextView.OnEditorActionListener {
	final BaseListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3979, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	BaseListSearchListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	/** The search key searches the keyword afresh; an empty keyword is refused. */
	public boolean onEditorAction(TextView textView,
			int actionId, KeyEvent event) {
		// Returning false for other actions leaves them to the view's default handling.
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}
		String keyword = textView.getText().toString().trim();
		// Input of only spaces trims to empty and is refused the same way; returning true marks
		// the key as handled.
		if (keyword.length() == 0) {
			ToastHelper.getInstance().show(fragment.getString(R.string.infolist_keyword_empty), fragment.getActivity());
			return true;
		}
		new AppUtils().hideSoftInput(fragment.getActivity());
		BaseListFragment.access$2300(fragment, keyword);
		// Resetting to page 1 makes BaseListHandler replace the old results instead of appending
		// to them.
		fragment.pageIndex = 1;
		fragment.loadData();
		return true;
	}
}
