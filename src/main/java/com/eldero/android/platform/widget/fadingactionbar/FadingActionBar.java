package com.eldero.android.platform.widget.fadingactionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolling page under a title bar that fades in as the page's header scrolls away: the bar is
 * clear while the header is fully shown and solid once the header has gone under it.
 */
public class FadingActionBar extends ScrollView {

	private View bar;
	private View header;

	public FadingActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFadingViews(View bar, View header) {
		this.bar = bar;
		this.header = header;
		onScrollChanged(0, getScrollY(), 0, 0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (bar != null) {
			int range = Math.max(1, header.getHeight() - bar.getHeight());
			bar.getBackground().mutate().setAlpha(Math.min(255, t * 255 / range));
		}
	}
}
