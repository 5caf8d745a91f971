/*
 * Shows each classify's name in a row and marks the row whose position equals a static field of
 * SubscribeListActivity. The mark therefore follows that field, not anything the adapter stores.
 * After the field changes, notifyDataSetChanged must run for the rows to repaint.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeClassifyEntity;

import java.util.ArrayList;

/**
 * The catalogue's classifies; the one at SubscribeListActivity.selectedClassifyPos is marked.
 */
public class SubscribeClassifyAdapter extends BaseAdapter {
	private ArrayList<SubscribeClassifyEntity> entities;
	private Context context;

	public SubscribeClassifyAdapter(Context context, ArrayList<SubscribeClassifyEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	public void setEntities(ArrayList<SubscribeClassifyEntity> entities) {
		this.entities = entities;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, parent, false);
		}
		// The row layout's root must itself be a TextView, or this cast fails.
		TextView nameView = (TextView) convertView;
		nameView.setText(entities.get(position).getClassname());
		boolean selected = position == SubscribeListActivity.selectedClassifyPos;
		// A recycled row may carry the previous mark, so the selected state and the colour are set
		// both ways on every call.
		nameView.setSelected(selected);
		nameView.setTextColor(context.getResources().getColor(selected ? R.color.app_theme_color : R.color.list_title_color));
		return convertView;
	}
}
