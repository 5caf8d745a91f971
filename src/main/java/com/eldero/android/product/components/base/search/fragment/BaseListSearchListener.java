package com.eldero.android.product.components.base.search.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * 搜索监听类
 */
class BaseListSearchListener implements
		TextView.OnEditorActionListener {
	/**
	 * The search field's editor-action callback acts on this fragment, so the listener keeps it
	 * alive.
	 */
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
	public native boolean onEditorAction(TextView textView,
			int actionId, KeyEvent event);
}
