package com.eldero.android.product.components.base.column.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

public class ColumnListAdapter extends BaseAdapter{

	private final Activity activity;
	private ArrayList<ColumnEntity> columns = new ArrayList<ColumnEntity>();

	static {
		fixHelper.fixfunc(new int[]{2164, 2165, 2166, 2167});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public ColumnListAdapter(Activity activity,ArrayList<ColumnEntity> columns) {
		this.activity = activity;
		// The constructor argument always replaces the initial empty list, so passing null leaves
		// columns null, not empty. The list is shared with the caller.
		this.columns = columns;
	}
	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);
}
