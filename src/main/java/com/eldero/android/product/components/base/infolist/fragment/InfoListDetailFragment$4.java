package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener tied to the fragment. The onClick body is registered natively when the class
 * loads.
 */
class InfoListDetailFragment$4 implements View.OnClickListener
{
	final InfoListDetailFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{2470, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	InfoListDetailFragment$4(InfoListDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public native void onClick(View v);
}
