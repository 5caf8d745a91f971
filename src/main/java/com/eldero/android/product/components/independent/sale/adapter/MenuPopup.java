package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ali.fixHelper;

public class MenuPopup extends PopupWindow {

	private View contentView;

	private Context context;

	static {
		// hands the native method of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{4386, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/** An empty menu that closes on a touch outside it. */
	private void initView() {
		contentView = new LinearLayout(context);
		setContentView(contentView);
		setOutsideTouchable(true);
		setTouchInterceptor(new MenuPopup$1(this));
	}

	public MenuPopup(Context context) {
		super(context);
		this.context = context;
		initView();
	}

}
