package com.eldero.android.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldero.android.platform.adapter.ViewHolder;

import java.util.List;

/**
 * List adapter over a list of items, each shown in a row of one layout; subclasses fill a row in
 * convert(holder, item).
 */
public abstract class CommonAdapter extends BaseAdapter {

	protected Context context;
	protected List data;
	protected int layoutId;

	public CommonAdapter(Context context, List data, int layoutId) {
		this.context = context;
		this.data = data;
		this.layoutId = layoutId;
	}

	public abstract void convert(ViewHolder holder, Object item);

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}
}
