/*
 * Shows a home tab with an auto-scrolling banner above a grid of modules, each filled by a model
 * object that reports back through a handler. onCreateView finds and sizes the views, then builds
 * the two handlers and models and starts loading. A message with what == 1 carries a result list:
 * the anonymous handler copies grid entities into the adapter's list, while HomeHandler hands
 * banner entities to setBannerData. Page changes store the raw pager position and rebuild the dot
 * indicators from it. Auto-scroll runs from onResume to onStop when AppConstants.autoScrollEnabled
 * is set, and onDestroy drops any messages still queued on either handler.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.util.DensityUtil;
import com.eldero.android.platform.mydefinedview.AutoScrollViewPager;
import com.eldero.android.platform.mydefinedview.MyGridView;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.application.control.adapter.HomeGridAdapter;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.indexFrame.model.IndexDataModel;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.infoList.adapter.InfoPagerAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeLeftFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View rootView;
	private MyGridView gridView;
	private HomeGridAdapter gridAdapter;

	private IndexDataModel indexFrameModel;
	// data related
	private Handler handler;
	private HomeHandler messageHandler;
	// grid view items
	private ArrayList<IndexFrameEntity> gridItems = new ArrayList<IndexFrameEntity>();
	/**
	 * Replaced by each grid message; gridItems is the list the adapter was built with, so
	 * refreshGrid copies into it rather than reassigning it.
	 */
	private ArrayList<IndexFrameEntity> pendingItems = new ArrayList<IndexFrameEntity>();

	// banner view pager
	protected AutoScrollViewPager bannerPager;
	protected InfoPagerAdapter infoListAdapter;
	protected InfoListModel infoListModel;
	protected RelativeLayout bannerLayout;
	protected LinearLayout indicatorLayout;
	protected ArrayList<InfoListEntity> infoList = new ArrayList<InfoListEntity>();
	protected int bannerIndex = 0;
	/**
	 * Static, so every instance of this fragment shares it; it is set on each grid click just
	 * before the adapter is notified.
	 */
	public static int selectedPosition = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params declared on the XML root are not applied
		// against the container.
		rootView = inflater.inflate(R.layout.product_tab_left, null);
		// initViews must run first: initAdapters attaches the adapter to gridView, and banner
		// results later touch bannerPager and indicatorLayout.
		initViews();
		initAdapters();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppConstants.autoScrollEnabled)
			bannerPager.startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (AppConstants.autoScrollEnabled)
			bannerPager.stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁加载的handler消息
		messageHandler.removeCallbacksAndMessages(null);
		// Without this, results arriving after destruction would still rebuild views and adapters.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		gridView = (MyGridView) rootView.findViewById(R.id.home_gridview);
		gridView.setFocusable(false);
		// header view
		bannerPager = (AutoScrollViewPager) rootView
				.findViewById(R.id.home_banner_viewpager);
		// 设置高度
		bannerLayout = (RelativeLayout) rootView
				.findViewById(R.id.home_banner_rl);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.dian);
		int w = DensityUtil.getScreenWidth(getActivity());
		// 16:9 banner height with integer division; a 1080 px wide screen gives 1080 * 9 / 16 =
		// 607 px.
		int h = w * 9 / 16;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		bannerLayout.setLayoutParams(params);
		bannerPager.setOnPageChangeListener(onPageChangeListener);
		// set auto scroll interval
		bannerPager.setInterval(4 * 1000);
		bannerPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
	}


	// bindings datas to views
	@SuppressLint("HandlerLeak")
	private void initAdapters() {
		// Grid results arrive here; unlike HomeHandler, a message with a null obj is ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1 && msg.obj != null) {
					pendingItems = (ArrayList<IndexFrameEntity>) msg.obj;
					refreshGrid();
				}
			}
		};
		messageHandler = new HomeHandler(this);

		indexFrameModel = new IndexDataModel(getActivity(), handler);
		infoListModel = new InfoListModel(getActivity(), messageHandler);
		gridAdapter = new HomeGridAdapter(gridItems, getActivity());
		gridView.setAdapter(gridAdapter);
		loadData();
		gridView.setOnItemClickListener(HomeLeftFragment.this);

	}

	/**
	 * Banner calls go through infoListModel, which reports to messageHandler, and grid calls
	 * through indexFrameModel, which reports to handler; both banner calls pass the same "712"
	 * key.
	 */
	private void loadData() {
		// load banner view data
		infoListModel.refreshList("712", 1);
		// load home page frame data
		indexFrameModel.loadFrames();
		infoListModel.saveEntry("712", 1, "", "", "", 1, true);
		indexFrameModel.requestFrames();
	}

	/**
	 * 修改ViewPager数据后，刷新
	 * 
	 * @param result
	 */
	public void setBannerData(ArrayList<InfoListEntity> result) {
		infoList = result;
		infoListAdapter = new InfoPagerAdapter(getActivity(), infoList);
		bannerPager.setAdapter(infoListAdapter);
		if (infoList.size() > 1) {
			// The start item is a multiple of the list size, so bannerIndex % size still points at
			// the first dot; with 3 entries the pager starts at 1500 and 1500 % 3 = 0.
			bannerPager.setCurrentItem(infoList.size() * 500);
		}
		bannerIndex = 0;
		// An empty list leaves the indicator row empty; a single entry gets one dot and no jump in
		// the pager.
		refreshIndicators();
	}

	// 刷新首页Grid数据
	private void refreshGrid() {
		gridItems.clear();
		gridItems.addAll(pendingItems);
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 点击进入模块
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes gridItems directly, and the chosen entity travels to
		// WrapFragmentActivity under "baseFrameEntity" with "from" set to "home".
		selectedPosition = position;
		gridAdapter.notifyDataSetChanged();
		Intent intent = new Intent(getActivity(),
				WrapFragmentActivity.class);
		intent.putExtra("from", "home");
		intent.putExtra("baseFrameEntity", gridItems.get(selectedPosition));
		startActivity(intent);
	}

	// handler class to avoid memory leaks
	static class HomeHandler extends Handler {
		/**
		 * Holds the fragment weakly so queued banner messages do not keep it alive; once it is
		 * collected, messages are dropped.
		 */
		WeakReference<HomeLeftFragment> fragmentRef;

		HomeHandler(HomeLeftFragment fragment) {
			this.fragmentRef = new WeakReference<HomeLeftFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (fragmentRef == null) {
				return;
			}
			HomeLeftFragment fragment = fragmentRef.get();
			if (fragment != null) {
				// A null obj is passed through to setBannerData here, unlike the grid handler's
				// check.
				if (msg.what == 1) {
					fragment.setBannerData((ArrayList<InfoListEntity>) msg.obj);
				}
			}
		}
	}

	// 切换指示器刷新
	public void refreshIndicators() {
		// The row is rebuilt on every page change: one 12 x 8 dp TextView per entry, each with a 2
		// dp right margin.
		indicatorLayout.removeAllViews();
		/**
		 * 初始化滚动小点
		 */
		TextView[] text = new TextView[infoList.size()];
		// When the fragment is detached the row stays empty, since removeAllViews has already run.
		if (getActivity() != null) {
			for (int i = 0; i < infoList.size(); i++) {
				TextView textView = new TextView(getActivity());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						DensityUtil.dpToPx(getActivity(), 12.0F),
						DensityUtil.dpToPx(getActivity(), 8.0F));
				params.setMargins(0, 0, DensityUtil.dpToPx(getActivity(), 2.0F), 0);
				textView.setLayoutParams(params);
				text[i] = textView;
				// The active dot is the raw pager position modulo the list size; position 1502
				// with 3 entries marks dot 2 with R.drawable.radio, the others with
				// R.drawable.radio_select.
				if (i == bannerIndex % infoList.size()) {
					text[i].setBackgroundResource(R.drawable.radio);
				} else {
					text[i].setBackgroundResource(R.drawable.radio_select);
				}
				this.indicatorLayout.addView(text[i]);
			}
		}
	}

	// banner page point line
	public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The raw position can be very large after setBannerData; refreshIndicators reduces it
			// with the modulo.
			bannerIndex = position;
			refreshIndicators();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
}
