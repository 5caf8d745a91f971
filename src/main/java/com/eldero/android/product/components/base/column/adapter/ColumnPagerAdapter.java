package com.eldero.android.product.components.base.column.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.g;
import android.support.v4.app.i;

import com.ali.fixHelper;
import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

public class ColumnPagerAdapter extends i{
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
	public ColumnPagerAdapter(g fm,ArrayList<ColumnEntity> mColumns,Activity activity) {
		// Keeps the caller's column list by reference. FragmentFactory is built once per adapter
		// from the activity, with null as its second argument.
		super(fm);
		this.columns = mColumns;
		this.controller = new FragmentFactory(activity, null);
	}
	
	@Override
	public native Fragment a(int position);

	@Override
	public native int b();

	@Override
	public native CharSequence c(int position);
}
