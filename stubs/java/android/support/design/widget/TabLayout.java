// Stand-in for the design library's TabLayout (not served): a row of tabs, one per page title of
// a ViewPager's adapter; tapping a tab shows its page and the selected tab follows the pager.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

	/** Tabs share the width equally. */
	public static final int MODE_FIXED = 1;

	private ViewPager viewPager;
	/**
	 * Starts at 0, so tabs wrap their text until MODE_FIXED is set; the library's TabLayout
	 * defaults to fixed mode.
	 */
	private int mode;

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupWithViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			addView(tab);
		}
		setTabMode(mode);
		onPageSelected(pager.getCurrentItem());
	}

	public void setTabMode(int mode) {
		this.mode = mode;
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setPadding(padding, 0, padding, 0);
			getChildAt(i).setLayoutParams(new LayoutParams(mode == MODE_FIXED ? 0 : LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, mode == MODE_FIXED ? 1 : 0));
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? 0xFFFFA200 : 0xFF666666);
		}
	}

	/**
	 * Empty, so tabs change only on onPageSelected; the library's TabLayout moves its indicator
	 * during the drag.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
