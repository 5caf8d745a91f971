/*
 * Backs a ListView with one text row per ColumnEntity, showing its resource name in a
 * column_list_item layout. The list is the caller's own object and is read on each call, so
 * ColumnMultiFragment builds a new adapter whenever it swaps lists.
 */
package com.eldero.android.product.components.base.column.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

public class ColumnListAdapter extends BaseAdapter{

	private final Activity activity;
	/**
	 * The empty initial list is always replaced by the constructor argument; a null argument makes
	 * getCount throw NullPointerException.
	 */
	private ArrayList<ColumnEntity> columns = new ArrayList<ColumnEntity>();

	static {
		fixHelper.fixfunc(new int[]{2164, 2165, 2166, 2167});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public ColumnListAdapter(Activity activity,ArrayList<ColumnEntity> columns) {
		this.activity = activity;
		this.columns = columns;
	}
	@Override
	public int getCount() {
		return columns.size();
	}

	@Override
	public Object getItem(int position) {
		return columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A row with the column's name. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the ListView offers no recycled row.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.column_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.column_item_name)).setText(columns.get(position).getResourceName());
		return convertView;
	}
}
