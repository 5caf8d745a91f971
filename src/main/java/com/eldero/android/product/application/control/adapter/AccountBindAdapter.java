/*
 * Gives a list one row per title, showing the title and a bound or unbound label. The bound flags
 * start as one false per title, and setBound replaces them and redraws; row i reads flag i, so a
 * new array needs at least as many entries as titles.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;

/**
 * Rows of the social accounts that can be bound: the platform's name and whether it is bound.
 */
public class AccountBindAdapter extends BaseAdapter {

	private Context context;
	private String[] titles;
	private boolean[] bound;

	public AccountBindAdapter(Context context, String[] titles) {
		this.context = context;
		this.titles = titles;
		this.bound = new boolean[titles.length];
	}

	public void setBound(boolean[] bound) {
		// Stored as given.
		this.bound = bound;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is passed; both texts and the colour are set on every
		// call, so a reused row shows its own state.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.product_account_bind_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.bind_account_name)).setText(titles[position]);
		TextView state = (TextView) convertView.findViewById(R.id.bind_account_state);
		state.setText(bound[position] ? "已绑定" : "未绑定");
		// Orange when bound, grey otherwise.
		state.setTextColor(bound[position] ? 0xFFFFA200 : 0xFF999999);
		return convertView;
	}
}
