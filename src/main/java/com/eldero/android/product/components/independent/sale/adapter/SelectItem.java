package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class SelectItem {

	public String text = "";

	static {
		// hands the native method of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{3960, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public String toString() {
		return text;
	}
}
