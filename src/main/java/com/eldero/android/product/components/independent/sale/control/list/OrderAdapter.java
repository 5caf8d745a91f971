/*
 * Lists Payment entries by name, one TextView row each. Rows are reused through a ViewHolder kept
 * in the row's tag. The constructor also stores a mode value that callers read back through
 * getMode, plus an enabled flag.
 */
package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.sale.model.Payment;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
	private ArrayList<Payment> items ;
	private int mode;
	private Activity activity;
	private boolean showCheck = false;
	private boolean enabled;

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{2605, 2606, 2607, 2608});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Keeps the row's TextView so a rebind needs no lookup.
	 */
	private class ViewHolder {

		private TextView title;

		private ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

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

	/** A region's name. */
	@Override
	public View getView(final int position, View itemView,
			ViewGroup parent) {
		ViewHolder holder;
		if (itemView == null) {
			itemView = activity.getLayoutInflater().inflate(R.layout.sale_region_item, parent, false);
			holder = new ViewHolder();
			// The inflated layout's root must itself be a TextView, or this cast throws
			// ClassCastException.
			holder.title = (TextView) itemView;
			itemView.setTag(holder);
		} else {
			// A recycled row always carries the holder tagged onto it on first inflation.
			holder = (ViewHolder) itemView.getTag();
		}
		holder.title.setText(items.get(position).getName());
		return itemView;
	}

	/** The position to show selected: the stored region while an address is changed, else the first. */
	public int getMode() {
		return mode;
	}

	/**
	 * The list is stored by reference. getCount and getView read it on every call, so it must not
	 * be null.
	 */
	public OrderAdapter(ArrayList<Payment> items, int mode, Activity activity,boolean enabled){
		this.activity = activity;
		this.items = items;
		this.mode = mode;
		this.enabled = enabled;
	}
	
}
