/*
 * Supplies a list view with one row per downloaded item, showing its title and its time. The
 * adapter keeps the caller's list itself, so that list's size and order are what the rows show.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.components.independent.offlineDownLoad.c.b.OfflineItem;

import java.util.ArrayList;

/**
 * Rows of a downloaded channel's items: title and time.
 */
public class OfflineListAdapter extends BaseAdapter {

	private ArrayList<OfflineItem> list;
	private Activity activity;

	public OfflineListAdapter(ArrayList<OfflineItem> list, Activity activity) {
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list view has none to reuse. Both text views are set
		// on every call, so a reused row never keeps another item's text.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.offline_item, parent, false);
		}
		OfflineItem item = list.get(position);
		((TextView) convertView.findViewById(R.id.offline_item_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.offline_item_info)).setText(item.getTime());
		return convertView;
	}
}
