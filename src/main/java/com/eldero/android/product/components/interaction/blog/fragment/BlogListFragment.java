/*
 * Shows the post list of one resource, with pull-to-refresh and automatic load-more, and opens
 * BlogDetailActivity for a tapped post. loadData asks BlogModel for the cached posts (MSG_CACHE)
 * and for the first server page (MSG_LIST). The handler built in initViews places each answer in
 * pendingList and calls updateList. Type 1 requests pages by number, and any other type asks for
 * the timeline after the last shown post. onRefresh and onLoad set isRefresh and isLoadMore, which
 * decide whether a result replaces or extends blogList and whether a failure steps page back.
 * onCreateView injects the views, and onActivityCreated then runs initViews before loadData,
 * because loadData needs blogModel and the handler.
 */
package com.eldero.android.product.components.interaction.blog.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.interaction.blog.activity.BlogDetailActivity;
import com.eldero.android.product.components.interaction.blog.adapter.BlogListAdapter;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class BlogListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		SingleLayoutListView.OnLoadListener, SingleLayoutListView.OnRefreshListener {

	@ViewInject(R.id.top_btn_rl)
	public RelativeLayout topButtonLayout;

	@ViewInject(R.id.top_setting_btn)
	public ImageView settingButton;

	@ViewInject(R.id.top_rl)
	public RelativeLayout topLayout;

	@ViewInject(R.id.top_title_txt)
	public TextView titleText;

	private View rootView;

	@ViewInject(R.id.top_back_rl)
	private RelativeLayout backLayout;
	
	@ViewInject(R.id.top_back_img)
	private ImageView backImage;

	@ViewInject(R.id.top_arrow_back_img)
	private ImageView arrowBackImage;

	@ViewInject(R.id.micro_listview)
	private SingleLayoutListView listView;

	@ViewInject(R.id.microblog_nodata)
	private LinearLayout noDataLayout;

	private BlogModel blogModel;
	private Handler handler;
	private BlogListAdapter blogAdapter;
	private String title;

	// 分页数据
	private ArrayList<BlogEntity> blogList = new ArrayList<BlogEntity>();
	/**
	 * Latest batch delivered by the handler, merged into blogList by updateList.
	 */
	private ArrayList<BlogEntity> pendingList = new ArrayList<BlogEntity>();

	// 接口参数
	private String resourceId = "";
	/**
	 * Set in onCreateView: true unless the fragment's container is a ViewPager; controls whether
	 * the top bar shows.
	 */
	protected boolean isTopLevel = true;
	/**
	 * True when hosted by SlideMenuActivity; decides whether back opens the left menu or finishes
	 * the activity.
	 */
	protected boolean isSlideMenu = true;
	/**
	 * Read from the "type" argument, default 1: 1 pages by number, any other value uses the
	 * timeline.
	 */
	private int type = 1;
	/**
	 * One-based page for type 1; onLoad raises it and a failed load-more lowers it again.
	 */
	private int page = 1;
	/**
	 * Timeline request kind: 0 for a fresh list, 1 for posts older than lastTime and lastId.
	 */
	private int requestType = 0;
	private String lastTime = "";
	private String lastId = "";

	/**
	 * Starts true so the first cache and server answers replace the list.
	 */
	private boolean isRefresh = true;
	private boolean isLoadMore = false;
	/**
	 * Set by the handler: true only for server lists, so a cached list never toggles the no-data
	 * view.
	 */
	private boolean showEmptyTip = false;

	/**
	 * Static helpers through which the handler reads and changes the fragment's state; the setters
	 * return the value they store.
	 */
	static ArrayList<BlogEntity> access$2100(BlogListFragment fragment, ArrayList<BlogEntity> list) {
		fragment.pendingList = list;
		return list;
	}

	static boolean access$2300(BlogListFragment fragment) {
		return fragment.isRefresh;
	}

	static boolean access$2400(BlogListFragment fragment, boolean show) {
		fragment.showEmptyTip = show;
		return show;
	}

	static SingleLayoutListView access$2500(BlogListFragment fragment) {
		return fragment.listView;
	}

	static boolean access$2600(BlogListFragment fragment) {
		return fragment.isLoadMore;
	}

	static void access$2700(BlogListFragment fragment) {
		fragment.updateList();
	}

	static int access$2800(BlogListFragment fragment) {
		// Returns the page before decrementing it, which steps back the increment made in
		// onLoad.
		return fragment.page--;
	}

	static ArrayList<BlogEntity> access$2900(BlogListFragment fragment) {
		return fragment.blogList;
	}

	static LinearLayout access$3000(BlogListFragment fragment) {
		return fragment.noDataLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化页面上的各个arkView
		rootView = inflater.inflate(R.layout.microblog_home_fragment, null);
		// Must run before listView is configured below, since injection is what assigns it.
		ViewUtils.inject(this, rootView);
		
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setDoRefreshOnUIChanged(false);

		// Read again each time the view is created; initViews uses it to choose the buttons shown.
		this.isSlideMenu = getActivity() instanceof SlideMenuActivity;
		this.isTopLevel = !(container instanceof ViewPager); // support-v4 r7 has no getParentFragment: a nested page sits in its parent's ViewPager

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews creates the handler and blogModel and wires the list, all of which loadData
		// uses.
		initViews();
		loadData();
	}

	@SuppressLint("HandlerLeak")
	private void initViews() {
		// Runs first so title, resourceId and type are set before the title is shown and any
		// request is sent.
		readArguments();

		// Created on the main thread, so messages that BlogModel and BlogDownloader send from
		// other threads are handled on the main thread, where views can change.
		handler = new Handler() {
			static {
				// 通过 fixHelper 绑定 handleMessage 的 native 实现
				fixHelper.fixfunc(new int[]{2837, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * BlogModel.MSG_LIST and MSG_CACHE bring a list (only the server's one may show the
			 * empty tip and ends the indicators); anything else is a failure, which steps back a
			 * load-more's page.
			 */
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				BlogListFragment fragment = BlogListFragment.this;
				// The cache only stands in for the first load.
				if (msg.what == BlogModel.MSG_CACHE && !access$2300(fragment)) {
					return;
				}
				if (msg.what == BlogModel.MSG_LIST || msg.what == BlogModel.MSG_CACHE) {
					access$2100(fragment, (ArrayList<BlogEntity>) msg.obj);
					// Only a server list may show or hide the no-data view.
					access$2400(fragment, msg.what == BlogModel.MSG_LIST);
					access$2700(fragment);
					// A cached list returns before the indicators are completed, so the refresh
					// indicator keeps spinning until the server answers.
					if (msg.what == BlogModel.MSG_CACHE) {
						return;
					}
				} else {
					// Only a failed load-more undoes the page increment; a failed refresh leaves
					// page at 1.
					if (access$2600(fragment)) {
						access$2800(fragment);
					}
					// A failure with nothing shown reveals the no-data view; a failure with posts
					// shown leaves them in place.
					if (access$2900(fragment).size() == 0) {
						access$3000(fragment).setVisibility(View.VISIBLE);
					}
				}
				access$2500(fragment).onRefreshComplete();
				access$2500(fragment).onLoadMoreComplete();
			}
		};
		// Every BlogModel answer for this fragment goes to this handler.
		blogModel = new BlogModel(getActivity(), handler);
		// The adapter holds the blogList object itself, so updateList changes it in place and then
		// notifies.
		blogAdapter = new BlogListAdapter(getActivity(), blogList);
		listView.setAdapter(blogAdapter);

		titleText.setText(title);

		if (isTopLevel) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}

		// The slide menu shows the menu buttons; otherwise only the back arrow shows.
		if (isSlideMenu) {
			topButtonLayout.setVisibility(View.VISIBLE);
			backImage.setVisibility(View.VISIBLE);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			arrowBackImage.setVisibility(View.VISIBLE);
		}

		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		topButtonLayout.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	public void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			// A missing key leaves resourceId and title null, since Bundle.getString returns null
			// for it; type falls back to 1.
			resourceId = args.getString("resourceid");
			title = args.getString("title");
			type = args.getInt("type", 1);
		}
	}

	public void loadData() {
		// Resets to page 1. The cached posts load in parallel with the first server request, and
		// isRefresh is still true, so both are accepted.
		listView.showRefreshing();
		page = 1;
		blogModel.loadInBackground(resourceId);
		if (type == 1) {
			requestPage();
		} else {
			requestTimeline();
		}
	}

	private void updateList() {
		// A refresh replaces the list and a load-more appends. For example, 5 cached posts arrive
		// and are shown; then a server list of 0 arrives while isRefresh is true, which empties
		// the list and shows the no-data view.
		if (isRefresh) {
			blogList.clear();
		}
		blogList.addAll(pendingList);
		if (showEmptyTip) {
			if (blogList.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		blogAdapter.notifyDataSetChanged();
	}

	/**
	 * 普通获取列表
	 */
	private void requestPage() {
		blogModel.requestBlogs(resourceId, page);
	}

	/**
	 * 时间线获取
	 */
	private void requestTimeline() {
		// A refresh clears the cursor and asks for the newest posts (type 0).
		if (isRefresh) {
			requestType = 0;
			lastTime = "";
			lastId = "";
		} else if (isLoadMore) {
			requestType = 1;
			if (blogList.size() > 0) {
				// The last shown post's weibotime is divided by 1000 and becomes the cursor; for
				// example, 12345678 becomes "12345". With an empty list, lastTime and lastId keep
				// their previous values.
				lastTime = String.valueOf(blogList.get(blogList.size() - 1).getWeibotime() / 1000);
				lastId = blogList.get(blogList.size() - 1).getWeiboid();
			}
		}
		blogModel.requestBlogsPaged(resourceId, requestType, lastTime, lastId);
	}

	@Override
	public void onRefresh() {
		// Only acts when the list is scrolled to its first row; otherwise no request is sent.
		if (listView.getFirstVisiblePosition() == 0) {
			page = 1;
			isRefresh = true;
			isLoadMore = false;
			if (type == 1) {
				requestPage();
			} else {
				requestTimeline();
			}
		}
	}

	@Override
	public void onLoad() {
		// page is raised before the request; the handler lowers it again if the request fails.
		page++;
		isRefresh = false;
		isLoadMore = true;
		if (type == 1) {
			requestPage();
		} else {
			requestTimeline();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), BlogDetailActivity.class);
		// Positions are one ahead of blogList, so position 1 opens blogList.get(0). This key is
		// what BlogDetailActivity reads.
		intent.putExtra("microBlogEntity", blogList.get(position - 1));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.top_back_rl) {
			if (isSlideMenu) {
				((SlideMenuActivity) getActivity()).showLeftMenu();
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.top_btn_rl) {
			// The right menu only exists in SlideMenuActivity; in any other activity this click
			// does nothing.
			if (getActivity() instanceof SlideMenuActivity) {
				((SlideMenuActivity) getActivity()).showRightMenu();
			}
		}
	}
}
