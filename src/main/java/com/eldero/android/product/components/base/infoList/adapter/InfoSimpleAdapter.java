/*
 * Binds a flat list of InfoListEntity items to cells holding a title and a picture, colouring read
 * titles apart. Each picture's load listener then resizes the cell's image to half the screen
 * width, keeping the picture's proportions; with the "save flow" setting on, no picture address is
 * given.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

public class InfoSimpleAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<InfoListEntity> items;
	private SharedPreferences preferences;
	private Boolean saveFlowOpen;

	static {
		// Native method bodies are bound at runtime by fixHelper.
		fixHelper.fixfunc(new int[]{2874, 2875, 2876, 2877, 2878});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static Activity access$2100(InfoSimpleAdapter adapter) {
		return adapter.activity;
	}

	public InfoSimpleAdapter(ArrayList<InfoListEntity> items, Activity activity) {
		this.activity = activity;
		// The list is held by reference; setItems swaps in another list and redraws.
		this.items = items;
		preferences = activity.getSharedPreferences("config_info", Activity.MODE_PRIVATE);
		saveFlowOpen = preferences.getBoolean("issetting_saveflowopen", false);
	}

	public void setItems(ArrayList<InfoListEntity> items) {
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
			// Views are inflated once and reused; title and colour are reset on every bind.
			convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_waterfall, null);
		}
		InfoListEntity item = items.get(position);
		TextView title = (TextView) ViewUtil.findView(convertView, R.id.infolist_waterfall_title);
		title.setText(item.getInfotitle());
		title.setTextColor(activity.getResources().getColor(item.isRead() ? R.color.list_title_isread : R.color.list_title_color));
		ImageView image = (ImageView) ViewUtil.findView(convertView, R.id.infolist_waterfall_img);
		// Only the first address of a comma-separated list is loaded, and the listener gets this
		// cell's ImageView to resize it. Example: a screen 1080 px wide gives 540 px, and an 800 ×
		// 600 picture gets 540 × 600 / 800 = 405 px of height.
		ImageLoadHelper.loadImage(saveFlowOpen ? "" : item.getImageurl().split(",")[0], image, new InfoSimpleAdapter$1(this, image));
		return convertView;
	}
}
