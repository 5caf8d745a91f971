/*
 * Hosts a SaleTabsFragment in the sale_frame container and passes on the caller's "title" extra as
 * the fragment's "title" argument.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.sale.control.listing.SaleTabsFragment;

public class ShopListActivity extends FragmentActivity {
	// 以下 native 方法由 fixHelper 注册实现
	static {
		fixHelper.fixfunc(new int[]{3434, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Shows the shop's tabbed list on its own, titled by the extra "title".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_frame);
		SaleTabsFragment fragment = new SaleTabsFragment();
		Bundle args = new Bundle();
		// A missing extra is passed on as a null argument.
		args.putString("title", getIntent().getStringExtra("title"));
		// The arguments are set before the fragment is added, so they are present when it starts.
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.sale_frame, fragment).commit();
	}
}
