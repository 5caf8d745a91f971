/*
 * Groups a list of InfoListEntity items into one row per day for a ListView. addItems splits the
 * items into runs of the same day, and getView shows a run's first item with its date, title and
 * picture, followed by one title row per other item. Clicks on the head or a row go to the $1 and
 * $2 handlers, which mark the item read and open it. The "save flow" setting, read once, turns off
 * picture loading.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

public class InfoListAdapter2 extends BaseAdapter {

	private Activity activity;
	private SharedPreferences preferences;
	private Boolean saveFlowOpen;
	/**
	 * Each inner list holds one run of same-day items and is never empty, since addItems creates a
	 * list only just before adding to it; getView relies on that for get(0).
	 */
	private ArrayList<ArrayList<InfoListEntity>> lists = new ArrayList<ArrayList<InfoListEntity>>();

	static {
		// Native method bodies are bound at runtime by fixHelper.
		fixHelper.fixfunc(new int[]{2977, 2978, 2979, 2980, 2981, 2982, 2983, 2984});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static Activity access$2100(InfoListAdapter2 adapter) {
		return adapter.activity;
	}

	/** The big picture of an item: its first picture's "_big" version. */
	private String bigImageUrl(String baseUrl) {
		// Example: "a_middle.jpg,b_middle.jpg" gives "a_big.jpg"; replaceAll treats "_middle" as a
		// pattern, which here matches literally.
		return baseUrl.split(",")[0].replaceAll("_middle", "_big");
	}

	private void loadImage(ImageView view, String url) {
		// When saving data is on, an empty URL is passed instead of the picture's address.
		ImageLoadHelper.loadImage(saveFlowOpen ? "" : url, view, new InfoListAdapter2$3(this));
	}

	public InfoListAdapter2(ArrayList<InfoListEntity> items, Activity activity) {
		this.activity = activity;
		preferences = this.activity.getSharedPreferences(
				"config_info", Activity.MODE_PRIVATE);
		saveFlowOpen = preferences.getBoolean(
				"issetting_saveflowopen", false);
		setItems(items);
	}
	
	/** Groups the items afresh. */
	public void setItems(ArrayList<InfoListEntity> items) {
		lists.clear();
		addItems(items);
	}
	/** Adds the items, one group per day (a day's items follow each other). */
	public void addItems(ArrayList<InfoListEntity> items) {
		for (InfoListEntity item : items) {
			// Only neighbouring items merge: days D1, D1, D2, D1 give three groups, [D1, D1],
			// [D2], [D1]; and added items whose day equals the last group's join that group.
			if (lists.isEmpty() || !day(item).equals(day(lists.get(lists.size() - 1).get(0)))) {
				lists.add(new ArrayList<InfoListEntity>());
			}
			lists.get(lists.size() - 1).add(item);
		}
		notifyDataSetChanged();
	}
	
	private static String day(InfoListEntity item) {
		// The first ten characters of the formatted time serve as the day key; the time must be a
		// numeric string for parseLong.
		return RequestLoader.formatTime(Long.parseLong(item.getTime())).substring(0, 10);
	}

    @Override
    public int getCount() {
        // The count is of days, not items.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A day: its first item with its picture, then the others' titles.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_group, null);
        }
        ArrayList<InfoListEntity> group = lists.get(position);
        InfoListEntity first = group.get(0);
        ((TextView) ViewUtil.findView(convertView, R.id.infolist_group_date)).setText(day(first));
        TextView title = (TextView) ViewUtil.findView(convertView, R.id.infolist_group_title);
        title.setText(first.getInfotitle());
        title.setTextColor(activity.getResources().getColor(first.isRead() ? R.color.list_title_isread : R.color.white));
        loadImage((ImageView) ViewUtil.findView(convertView, R.id.infolist_group_image), bigImageUrl(first.getImageurl()));
        // A new listener per bind ties a recycled view to the group now shown.
        ViewUtil.findView(convertView, R.id.infolist_group_head).setOnClickListener(new InfoListAdapter2$1(this, first));
        LinearLayout others = (LinearLayout) ViewUtil.findView(convertView, R.id.infolist_group_list);
        // A recycled view still holds the rows of the group it showed before.
        others.removeAllViews();
        for (int i = 1; i < group.size(); i++) {
            View row = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, others, false);
            TextView rowTitle = (TextView) ViewUtil.findView(row, R.id.infolist_item_title);
            rowTitle.setText(group.get(i).getInfotitle());
            rowTitle.setTextColor(activity.getResources().getColor(group.get(i).isRead() ? R.color.list_title_isread : R.color.list_title_color));
            row.setOnClickListener(new InfoListAdapter2$2(this, group.get(i)));
            others.addView(row);
        }
        return convertView;
    }
}
