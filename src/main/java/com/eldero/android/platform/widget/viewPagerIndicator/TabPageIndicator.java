/*
 * Keeps a horizontally scrolling row of text tabs in step with a ViewPager. setViewPager takes
 * over the pager's page-change listener and builds tabs from its adapter, so the adapter must be
 * set on the pager first; notifyDataSetChanged must be called again when titles or the count
 * change. A tab tap moves the pager, and each page selection marks the matching tab, scrolls it
 * toward the centre and is passed on to the listener given here.
 */
package com.eldero.android.platform.widget.viewPagerIndicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of the ViewPager's adapter. Tapping a tab shows its page; the
 * selected tab follows the pager. The indicator listens to the pager itself, so other listeners
 * are given to setOnPageChangeListener here.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/**
	 * The first matching state set wins: selected gives dark grey, and the empty set catches every
	 * other state with light grey, so the order matters.
	 */
	private static final ColorStateList TAB_COLORS = new ColorStateList(
			new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF333333, 0xFF888888});

	/**
	 * The scroll view's only child; tab i is child i.
	 */
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// ViewPager.setOnPageChangeListener holds one listener, so this replaces any listener set
		// on the pager before.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the tabs from the adapter's page titles. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// 12dp of side padding per tab.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setTextColor(TAB_COLORS);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Marks the page already showing, for which onPageSelected is not called.
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			// Clears every other tab so only one is selected.
			tabLayout.getChildAt(i).setSelected(i == position);
		}
		// getChildAt gives null for a position with no tab, such as when the adapter is empty.
		final View tab = tabLayout.getChildAt(position);
		if (tab != null) {
			// Posted so it runs after layout, when the tab's left and width are known.
			post(new Runnable() {
				@Override
				public void run() {
					// Centres the tab: at left 400, width 100, in a 300 px-wide view, the scroll
					// target is 400 - 100 = 300.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
