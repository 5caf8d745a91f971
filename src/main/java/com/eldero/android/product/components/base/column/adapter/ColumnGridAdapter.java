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

public class ColumnGridAdapter extends BaseAdapter{
	
	private Activity activity;
	private ArrayList<ColumnEntity> columns;

	static {
		fixHelper.fixfunc(new int[]{2267, 2268, 2269, 2270});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * Stores the caller's list itself, not a copy. Changes the caller makes in place show up after
	 * notifyDataSetChanged(), and ColumnLevelFragment depends on this.
	 */
	public ColumnGridAdapter(Activity activity,ArrayList<ColumnEntity> Columns) {
		this.activity = activity;
		this.columns = Columns;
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
