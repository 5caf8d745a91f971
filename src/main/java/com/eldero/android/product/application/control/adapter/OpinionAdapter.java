/*
 * Fills list rows from a list it holds by reference; setData swaps that list and asks the list
 * view to redraw. A recycled row view is reused when the list view passes one, so every field,
 * including the reply's visibility, is set on each call and not only when inflating.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.application.model.entity.OpinionItem;

import java.util.ArrayList;

/**
 * Rows of the user's past opinions: the text, when it was sent, and the answer once there is one.
 */
public class OpinionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OpinionItem> items;

	public OpinionAdapter(Context context, ArrayList<OpinionItem> items) {
		this.context = context;
		this.items = items;
	}

	public void setData(ArrayList<OpinionItem> items) {
		this.items = items;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.product_opinion_item, parent, false);
		}
		OpinionItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.opinion_content)).setText(item.getContent());
		((TextView) convertView.findViewById(R.id.opinion_time)).setText(item.getTime());
		TextView reply = (TextView) convertView.findViewById(R.id.opinion_reply);
		reply.setText("回复：" + item.getReply());
		// A recycled row may still show an earlier item's answer, so visibility is set both ways
		// every time. OpinionRequest fills reply with optString, which gives "" for a missing key,
		// so unanswered items hide the line.
		reply.setVisibility("".equals(item.getReply()) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
