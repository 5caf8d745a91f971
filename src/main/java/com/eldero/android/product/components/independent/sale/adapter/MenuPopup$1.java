package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class MenuPopup$1 implements View.OnTouchListener {
	final MenuPopup this$0;

	static {
		// hands the native method of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{4216, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MenuPopup$1(MenuPopup popup) {
		this$0 = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			this$0.dismiss();
			return true;
		}
		return false;
	}
}
