/*
 * Feeds a GridView with one cell per ColumnEntity. Each cell is inflated from column_grid_item or
 * reused, gets its name text, and has its icon loaded by ImageLoadHelper, which calls back into a
 * fresh ColumnGridAdapter$1 that sets the bitmap. The list is read live, so a caller that edits it
 * in place and calls notifyDataSetChanged, as ColumnLevelFragment does, sees the change.
 */
package com.eldero.android.product.components.base.column.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

public class ColumnGridAdapter extends BaseAdapter{
	
	private Activity activity;
	/**
	 * Same list object the caller passed in; it is not copied here.
	 */
	private ArrayList<ColumnEntity> columns;

	static {
		fixHelper.fixfunc(new int[]{2267, 2268, 2269, 2270});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public ColumnGridAdapter(Activity activity,ArrayList<ColumnEntity> Columns) {
		this.activity = activity;
		this.columns = Columns;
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
		// Ids are positions, so they do not stay stable across list changes.
		return position;
	}

	/** A column's icon over its name. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.column_grid_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.column_item_img);
		((TextView) convertView.findViewById(R.id.column_item_name)).setText(columns.get(position).getResourceName());
		ImageLoadHelper.loadImage(columns.get(position).getImageurl(), imageView, new ColumnGridAdapter$1(this, imageView));
		return convertView;
	}
	
}
