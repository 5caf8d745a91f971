/*
 * Base for ScrollView views that show an adapter's items: a subclass sets the adapter field and
 * calls performItemClick from its item views, which reports the tap to the one listener with the
 * adapter's item id.
 */
package com.eldero.android.platform.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ScrollView;

/**
 * A scrolling view of an adapter's items that reports taps on them.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

	public interface WaterfallItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Set by subclasses; performItemClick reads ids from it, so it must be set before any item can
	 * be tapped.
	 */
	protected T adapter;
	private WaterfallItemClickListener itemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public T getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(WaterfallItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * With no listener, a tap is ignored.
	 */
	protected void performItemClick(View view, int position) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
		}
	}
}
