/*
 * Lays out an adapter's items in two equal-width columns inside a scroll view, between a refresh
 * header and a load-more footer. fill rebuilds both columns whenever the adapter is set or reports
 * a change, putting each item under the column with the smaller measured height. A refresh starts
 * when a touch that began at the top is released far enough below its start; load more starts when
 * a downward scroll reaches the bottom or the footer is tapped. The loading and refreshing flags
 * block overlapping requests until onLoadMoreComplete or onRefreshComplete clears them.
 */
package com.eldero.android.platform.widget.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Two columns of an adapter's items, each item put under the shorter column. Pulling down at the
 * top refreshes; reaching the end, or tapping the footer, loads more.
 */
public class WaterfallListView extends PLA_AdapterView<ListAdapter> {

	public interface WaterfallLoadMoreListener {
		void onLoadMore();
	}

	public interface WaterfallRefreshListener {
		void onRefresh();
	}

	private final TextView headerText, footerText;
	private final LinearLayout[] columns = new LinearLayout[2];
	/**
	 * Running measured height of each column, reset at the start of every fill.
	 */
	private final int[] heights = new int[2];
	private WaterfallLoadMoreListener loadMoreListener;
	private WaterfallRefreshListener refreshListener;
	private boolean canLoadMore = true, loading, refreshing;
	/**
	 * -1 marks a touch that did not start at the top.
	 */
	private float downY = -1;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public WaterfallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		headerText = text("正在刷新...");
		headerText.setVisibility(GONE);
		content.addView(headerText);
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < 2; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			// Width 0 with weight 1 each splits the row into equal halves.
			row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(row);
		footerText = text("点击加载更多");
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		content.addView(footerText);
		addView(content);
	}

	private TextView text(String text) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		// Raw pixels, not dp.
		view.setPadding(0, 24, 0, 24);
		view.setText(text);
		return view;
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes stop rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	private void fill() {
		// Falls back to the screen width before layout, when getWidth is 0; a 1080 px screen gives
		// 540 px per column.
		int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / 2;
		for (int i = 0; i < 2; i++) {
			columns[i].removeAllViews();
			heights[i] = 0;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// Ties go left: with both at 0, item 0 (300 px) goes left, item 1 (200 px) right, and
			// item 2 right again since 300 > 200.
			int c = heights[0] <= heights[1] ? 0 : 1;
			// With no recycled view passed, every fill gets new item views from the adapter.
			View item = adapter.getView(i, null, columns[c]);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(v, position);
				}
			});
			columns[c].addView(item);
			// Measured by hand at the column's exact width because the item is not laid out yet,
			// and its height decides where the next item goes.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[c] += item.getMeasuredHeight();
		}
	}

	public void setLoadMoreListener(WaterfallLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setRefreshListener(WaterfallRefreshListener listener) {
		refreshListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// A hidden footer also stops auto load more, as loadMore checks canLoadMore.
		footerText.setVisibility(canLoadMore ? VISIBLE : GONE);
	}

	/** Shows the refreshing header and asks the listener for fresh data. */
	public void startRefresh() {
		refreshing = true;
		headerText.setVisibility(VISIBLE);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(GONE);
	}

	public void onLoadMoreComplete() {
		loading = false;
		footerText.setText("点击加载更多");
	}

	private void loadMore() {
		// One request at a time, and none while refreshing.
		if (loading || refreshing || !canLoadMore || loadMoreListener == null) {
			return;
		}
		loading = true;
		footerText.setText("正在加载...");
		loadMoreListener.onLoadMore();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only on downward scrolls; child 0 is the content, so with content 2000 px tall and the
		// view 800 px, t = 1200 reaches the end.
		if (t > oldt && t + getHeight() >= getChildAt(0).getHeight()) {
			loadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Records the start only when the view is scrolled to the top.
			downY = getScrollY() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing
				&& ev.getY() - downY > 120 * getResources().getDisplayMetrics().density) {
			startRefresh();
		}
		return super.dispatchTouchEvent(ev);
	}
}
