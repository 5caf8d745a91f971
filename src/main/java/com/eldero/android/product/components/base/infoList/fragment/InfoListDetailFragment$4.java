/*
 * Click listener that opens the search screen from the detail list. It starts WrapFragmentActivity
 * with type 8 and a nested bundle that holds backType 2.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.product.components.WrapFragmentActivity;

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
	/** The search screen. */
	public void onClick(View v) {
		// The extras go into a separate Bundle stored under the key bundle. The receiving activity
		// must read backType from that nested bundle, not from the intent's top-level extras.
		Bundle bundle = new Bundle();
		bundle.putInt("backType", 2);
		fragment.startActivity(new Intent(fragment.getActivity(), WrapFragmentActivity.class).putExtra("type", 8).putExtra("bundle", bundle));
	}
}
