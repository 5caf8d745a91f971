package com.eldero.android.product.components.base.indexFrame.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class IndexDataModel$1 extends Thread {
	/**
	 * Outer model captured at construction for the native run().
	 */
	final IndexDataModel val$model;

	static {
		fixHelper.fixfunc(new int[]{2394, 1});
		// never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	IndexDataModel$1(IndexDataModel paramIndexDataModel){
		super();
		val$model = paramIndexDataModel;
	}

	@Override
	public native void run();
}
