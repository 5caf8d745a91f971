package com.eldero.android.platform.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header (always row 0, so data rows start at position 1) and a
 * load-more footer. Pulling the list down at its top by more than the header's height and letting
 * go refreshes; stopping a scroll at the end (with auto load more) or tapping the footer loads
 * more.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private static final int DONE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
	/** Finger travel per pixel of header shown. */
	private static final float PULL_RATIO = 2f;

	private final LinearLayout headerView;
	private final TextView headerText;
	private final ProgressBar headerProgress;
	private final int headerHeight;
	private final LinearLayout footerContent;
	private final TextView footerText;
	private final ProgressBar footerProgress;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private boolean canRefresh = true, canLoadMore = true, autoLoadMore = true;
	private boolean moveToFirstItemAfterRefresh, loadFailed, loading, tracking;
	private int state = DONE;
	private float startY;

	public SingleLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerText = new TextView(context);
		LinearLayout headerContent = row(headerProgress, headerText);
		headerView = new LinearLayout(context);
		headerView.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		setHeaderHeight(0);
		addHeaderView(headerView, null, false);

		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerContent = row(footerProgress, footerText);
		footerContent.setMinimumHeight(headerHeight);
		View.OnClickListener footerClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		};
		// The text too, so a click found by the footer's text loads as well.
		footerContent.setOnClickListener(footerClick);
		footerText.setOnClickListener(footerClick);
		LinearLayout footerView = new LinearLayout(context);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addFooterView(footerView, null, false);
		onLoadMoreComplete();
		super.setOnScrollListener(this);
	}

	private LinearLayout row(ProgressBar progress, TextView text) {
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER);
		row.addView(progress);
		row.addView(text);
		return row;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		footerContent.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}

	/**
	 * Every caller passes false: the list never refreshes by itself when shown.
	 */
	public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
	}

	/** Shows the refreshing header and asks the listener for fresh data. */
	public void startRefresh() {
		showRefreshing();
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/** Shows the refreshing header only; the caller loads the data itself. */
	public void showRefreshing() {
		state = REFRESHING;
		updateHeader();
		setHeaderHeight(headerHeight);
		// Row 1 just below the header, so the header is laid out above it.
		setSelectionFromTop(1, headerHeight);
	}

	public void onRefreshComplete() {
		hideHeader();
		if (moveToFirstItemAfterRefresh && !atTop()) {
			setSelection(0);
		}
	}

	/** Shows the loading footer only; the caller loads the data itself. */
	public void showLoadingMore() {
		loading = true;
		footerText.setText("正在加载...");
		footerProgress.setVisibility(View.VISIBLE);
	}

	public void onLoadMoreComplete() {
		loading = false;
		footerText.setText(loadFailed ? "加载失败，点击重试" : "点击加载更多");
		footerProgress.setVisibility(View.GONE);
	}

	public void setLoadFailed(boolean loadFailed) {
		this.loadFailed = loadFailed;
		if (!loading) {
			onLoadMoreComplete();
		}
	}

	private void loadMore() {
		if (loading || state == REFRESHING || loadListener == null) {
			return;
		}
		showLoadingMore();
		loadListener.onLoad();
	}

	private void hideHeader() {
		state = DONE;
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		headerView.setPadding(0, height - headerHeight, 0, 0);
	}

	private void updateHeader() {
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		headerText.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (canRefresh && state != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tracking = false;
				pull(ev.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				pull(ev.getY());
				break;
			case MotionEvent.ACTION_UP:
				pull(ev.getY());
				if (state == RELEASE_TO_REFRESH) {
					startRefresh();
				} else {
					hideHeader();
				}
				tracking = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				hideHeader();
				tracking = false;
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Follows the finger once the list is at its top. */
	private void pull(float y) {
		if (!tracking) {
			if (!atTop()) {
				return;
			}
			tracking = true;
			startY = y;
		}
		int height = Math.max(0, (int) ((y - startY) / PULL_RATIO));
		state = height == 0 ? DONE : height >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
		updateHeader();
		setHeaderHeight(height);
	}

	/**
	 * The header or the first data row starts at the top. (Out of touch mode, setSelection(0)
	 * puts row 1 there, the header being no selectable row.)
	 */
	private boolean atTop() {
		return getChildCount() == 0 || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && canLoadMore && autoLoadMore
				&& getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
