/*
 * Supplies the banner ViewPager with one ImageView page per item, loading each item's picture and
 * opening the item on click. getCount multiplies the pages for two or more items, and
 * instantiateItem maps each page back to an item, so the pager can scroll round in either
 * direction.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

public class InfoPagerAdapter extends PagerAdapter {

	private ArrayList<InfoListEntity> items = new ArrayList<InfoListEntity>();
	private Activity activity;

	static {
		// Native method bodies are bound at runtime by fixHelper.
		fixHelper.fixfunc(new int[]{2915, 2916, 2917, 2918});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static Activity access$2100(InfoPagerAdapter adapter) {
		return adapter.activity;
	}

	public InfoPagerAdapter(Activity activity, ArrayList<InfoListEntity> items) {

		this.activity = activity;
		// The caller's list is kept, not copied; the fragment refills it in place and then calls
		// notifyDataSetChanged.
		this.items = items;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The pages run round the items: page p shows item p % size.
		InfoListEntity entity = items.get(position % items.size());
		ImageView image = new ImageView(activity);
		image.setContentDescription(entity.getInfotitle());
		ImageLoadHelper.loadImage(entity.getImageurl(), image, new InfoPagerAdapter$1(this));
		image.setOnClickListener(new InfoPagerAdapter$2(this, entity));
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** Endless for two items or more (HomeLeftFragment starts at page size*500). */
	@Override
	public int getCount() {
		// 3 items give 3000 pages; one item gives one page, so a single banner does not scroll
		// round.
		return items.size() > 1 ? items.size() * 1000 : items.size();
	}
}
