/*
 * Adds a swipe-right gesture to the titled web page: a detector sees each touch on the web view,
 * and a fling that qualifies runs the bar's own back step, going back in the page's history first
 * and closing the screen after that.
 */
package com.eldero.android.product.components.base.webpage;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A titled web page that a swipe to the right takes back, as the bar's back button does.
 */
public class GestureWebFragment extends TitleWebFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling counts only if it moves right by more than 100 pixels and more across
				// than up or down. For example, 150 right and 90 down goes back, but 150 right and
				// 200 down does not.
				if (e2.getX() - e1.getX() > 100 && Math.abs(e2.getY() - e1.getY()) < e2.getX() - e1.getX()) {
					onClick(webView);
					return true;
				}
				return false;
			}
		});
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return detector.onTouchEvent(event);
			}
		});
		return rootView;
	}
}
