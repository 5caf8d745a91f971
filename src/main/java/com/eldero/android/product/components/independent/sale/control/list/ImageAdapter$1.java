package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ImageAdapter$1 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final ImageAdapter this$0;

	static {
		// hands the native method of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{4719, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ImageAdapter$1(ImageAdapter adapter) {
		this$0 = adapter;
	}

	@Override
	public native void onLoadingComplete(String uri, View view,
			Bitmap bitmap);
}
