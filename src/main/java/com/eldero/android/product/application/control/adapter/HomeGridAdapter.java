/*
 * Backs the home grid with one tile per IndexFrameEntity, showing its name and an icon loaded from
 * its image URL. Tiles are inflated once and recycled. Each getView sets the icon to the default
 * drawable before starting the load, so a recycled tile does not keep the previous frame's
 * picture.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;

import java.util.ArrayList;

/**
 * The home grid's tiles: each frame's icon and name.
 */
public class HomeGridAdapter extends BaseAdapter {

	/**
	 * Stored as given; getCount reads its size each time.
	 */
	private ArrayList<IndexFrameEntity> frames;
	private Context context;

	public HomeGridAdapter(ArrayList<IndexFrameEntity> frames, Context context) {
		this.frames = frames;
		this.context = context;
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public Object getItem(int position) {
		return frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
		}
		IndexFrameEntity frame = frames.get(position);
		((TextView) convertView.findViewById(R.id.home_grid_name)).setText(frame.getName());
		ImageView icon = (ImageView) convertView.findViewById(R.id.home_grid_icon);
		icon.setImageResource(R.drawable.home_grid_icon);
		ImageLoadHelper.loadImage(frame.getImageurl(), icon, null);
		return convertView;
	}
}
