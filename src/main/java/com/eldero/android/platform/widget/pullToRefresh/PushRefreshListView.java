package com.eldero.android.platform.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The weather list: pull to refresh without a load-more footer, telling its OnScrollListener the
 * rows shown after each scroll.
 */
public class PushRefreshListView extends SingleLayoutListView {

	public interface OnScrollListener {
		void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private OnScrollListener scrollListener;

	public PushRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCanLoadMore(false);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
