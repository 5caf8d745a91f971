/*
 * A list adapter that shows one row per item, with each row's text taken from the item's toString.
 * setItems swaps in a whole new list and calls notifyDataSetChanged so the list redraws. getView
 * inflates a row only when none is handed back, and it keeps a ViewHolder in the row's tag so a
 * recycled row skips the view lookup. Item ids are just positions.
 */
package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * Callback for a chosen row. It receives the row's position in the current item list.
	 */
	public static interface OnSelectListener {
		void onSelect(int which);
	}

	public static class ViewHolder {
		public View root;
		public TextView text;

		public ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * Starts empty, so getCount is 0 before setItems. setItems then stores the caller's list
	 * itself, so that list's later changes show after the next notifyDataSetChanged.
	 */
	private List<T> items = new ArrayList<T>();

	private LayoutInflater inflater;

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{3912, 3913, 3914, 3915, 3916, 3917});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list and redraws the list view. The width argument is not read here.
	 */
	public void setItems(List<T> items, int width) {
		this.items = items;
		notifyDataSetChanged();
	}

	public BaseListAdapter(Context context) {
		super();
		init(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A row showing the item's text. */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			holder.root = inflater.inflate(R.layout.sale_popup_item, parent, false);
			holder.text = (TextView) holder.root.findViewById(R.id.sale_popup_text);
			// The tag is what lets the else branch below recover the holder when the list hands
			// this row back.
			holder.root.setTag(holder);
		} else {
			// A recycled row always carries the holder that was tagged onto it when it was first
			// inflated.
			holder = (ViewHolder) view.getTag();
		}
		// For SelectItem this is its text field, which starts as "" until set.
		holder.text.setText(items.get(position).toString());
		return holder.root;
	}

}
