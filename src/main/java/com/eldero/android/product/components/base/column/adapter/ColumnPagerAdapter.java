package com.eldero.android.product.components.base.column.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;
import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

public class ColumnPagerAdapter extends FragmentPagerAdapter{
	private ArrayList<ColumnEntity> columns = new ArrayList<ColumnEntity>();
	private FragmentFactory controller;
	private Fragment fragment = new Fragment();

	static {
		fixHelper.fixfunc(new int[]{2372, 2373, 2374});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@SuppressLint("HandlerLeak")
	public ColumnPagerAdapter(FragmentManager fm,ArrayList<ColumnEntity> mColumns,Activity activity) {
		// Keeps the caller's column list by reference. FragmentFactory is built once per adapter
		// from the activity, with null as its second argument.
		super(fm);
		this.columns = mColumns;
		this.controller = new FragmentFactory(activity, null);
	}
	
	/** The column's page; a column that opens no page (common type "4") gets an empty one. */
	@Override
	public Fragment getItem(int position) {
		fragment = controller.createColumnFragment(columns.get(position));
		return fragment != null ? fragment : new Fragment();
	}

	@Override
	public int getCount() {
		return columns.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return columns.get(position).getResourceName();
	}
}
