package com.eldero.android.product.components.base.indexFrame.slidingMenu;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.R;

public class SlidingMenuFragment extends Fragment {
	private View menuView;

	static {
		fixHelper.fixfunc(new int[]{1937, 1});
		// never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * The page shown for a code no screen answers to: a notice that there is nothing here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		menuView = inflater.inflate(R.layout.sliding_menu_fragment, container, false);
		return menuView;
	}
}
