/*
 * Supplies a list view with one row per chosen channel resource: the name, and under it the
 * pubdate when the package was unpacked. A fixed placeholder text replaces the pubdate while it is
 * null or empty.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

/**
 * Rows of the chosen offline channels: the name, and when its package was unpacked or that it has
 * not been yet.
 */
public class OfflineListAdapter extends BaseAdapter {

	private ArrayList<OfflineResource> list;
	private Activity activity;

	public OfflineListAdapter(ArrayList<OfflineResource> list, Activity activity, Handler handler, Boolean reload) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list view offers none to reuse; both texts are rewritten
		// on every call.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.offline_item, parent, false);
		}
		// TextUtils.isEmpty treats null and "" alike, so a resource that was never unpacked (its
		// pubdate is "" by default) shows the placeholder instead of a blank line.
		OfflineResource resource = list.get(position);
		((TextView) convertView.findViewById(R.id.offline_item_title)).setText(resource.getResourceName());
		((TextView) convertView.findViewById(R.id.offline_item_info)).setText(
				TextUtils.isEmpty(resource.getPubDate()) ? "未下载" : resource.getPubDate());
		return convertView;
	}
}
