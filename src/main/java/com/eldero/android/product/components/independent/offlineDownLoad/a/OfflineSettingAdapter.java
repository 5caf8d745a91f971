/*
 * Supplies a list view with one row per channel resource: its name and an on or off picture taken
 * from its status. It inflates the same item layout as the downloaded-item list and shows that
 * layout's check image.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

/**
 * Rows of the download settings: each channel with a switch, on when its status is "1".
 */
public class OfflineSettingAdapter extends BaseAdapter {

	private ArrayList<OfflineResource> list;
	private Activity activity;

	public OfflineSettingAdapter(ArrayList<OfflineResource> list, Activity activity) {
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
		// A new row is inflated only when none is offered for reuse; the title and picture are set
		// on every call either way.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.offline_item, parent, false);
		}
		OfflineResource resource = list.get(position);
		((TextView) convertView.findViewById(R.id.offline_item_title)).setText(resource.getResourceName());
		ImageView check = (ImageView) convertView.findViewById(R.id.offline_item_check);
		// The image is made visible on each call, so a new row and a reused row look the same.
		check.setVisibility(View.VISIBLE);
		// Only status "1" shows as on. "2", the empty default and any other value show as off.
		check.setBackgroundResource("1".equals(resource.getStatus()) ? R.drawable.offline_on : R.drawable.offline_off);
		return convertView;
	}
}
