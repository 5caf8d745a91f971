package com.eldero.android.platform.widget.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A column whose first child is a header over the content below it. The header is shown
 * (expanded) or hidden (collapsed); while touch is enabled, dragging down shows it and dragging
 * up hides it.
 */
public class DragTopLayout extends LinearLayout {

	private boolean touchEnabled = true;
	private float downY;

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public void setExpanded(boolean expanded) {
		getChildAt(0).setVisibility(expanded ? VISIBLE : GONE);
	}

	public boolean isExpanded() {
		return getChildAt(0).getVisibility() == VISIBLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (touchEnabled && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > 40
				&& (ev.getY() > downY) != isExpanded()) {
			setExpanded(ev.getY() > downY);
			return true;
		}
		return false;
	}
}
