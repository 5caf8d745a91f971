/*
 * Shows a channel's columns as swipeable pages under a tab indicator, with a title bar whose
 * buttons depend on whether the host activity has slide menus. After onActivityCreated reads the
 * channelId and title arguments and finds the views, initPager builds a main-thread handler, the
 * pager adapter over entities and the data model, then asks the model for both the saved and the
 * server's columns. Each handler message stores its list in pendingEntities, and refreshList
 * copies that into entities and renews the adapter and indicator. A result returned from another
 * screen is passed to the visible page when that page is an info list fragment.
 */
package com.eldero.android.product.components.base.column.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;
import com.eldero.android.product.components.base.column.adapter.ColumnPagerAdapter;
import com.eldero.android.product.components.base.column.model.ColumnDataModel;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment2;

import java.util.ArrayList;

/**
 * 滑动导航栏
 */
public class ColumnScrollFragment extends Fragment implements
		View.OnClickListener {

	public RelativeLayout topBtnLayout;
	private RelativeLayout backLayout;
	private ImageView backImg;
	private ImageView settingBtn;
	private ImageView arrowBackImg;
	private TextView titleTxt;
	private ViewPager pager;
	private TabPageIndicator indicator;
	private ProgressBar progressBar;
	private LinearLayout noDataLayout;
	private String channelId;
	private String title;
	private View rootView;
	/**
	 * The list the pages are built from; refreshList refills this list in place, and it is the
	 * list passed to the pager adapter.
	 */
	private ArrayList<ColumnEntity> entities = new ArrayList<ColumnEntity>();
	/**
	 * Latest list from a handler message, held until refreshList copies it into entities; a FAILED
	 * message leaves it as it was.
	 */
	private ArrayList<ColumnEntity> pendingEntities = new ArrayList<ColumnEntity>();
	private ColumnPagerAdapter pagerAdapter;
	private ColumnDataModel model;
	private Handler handler;
	/**
	 * Index of the page last selected through the indicator, 0 until a page is selected.
	 */
	int pageIndex = 0;
	/**
	 * Reset in onCreateView from the host activity's type, so the initial true only lasts until
	 * the view is made.
	 */
	protected boolean slideMenuMode = true;
	/**
	 * Whether refreshList may change the no-data view; false after saved columns, so an empty
	 * result is not shown until the server has answered or failed.
	 */
	private boolean showNoData = false;

	public ColumnScrollFragment() {
	}

	// Accessors used by the natively implemented inner classes
	static ProgressBar access$2100(ColumnScrollFragment fragment) {
		return fragment.progressBar;
	}

	static ArrayList access$2300(ColumnScrollFragment fragment, ArrayList pendingEntities) {
		fragment.pendingEntities = pendingEntities;
		return pendingEntities;
	}

	static boolean access$2400(ColumnScrollFragment fragment, boolean showNoData) {
		fragment.showNoData = showNoData;
		return showNoData;
	}

	static String access$2500(ColumnScrollFragment fragment) {
		return fragment.channelId;
	}

	static ColumnDataModel access$2600(ColumnScrollFragment fragment) {
		return fragment.model;
	}

	static ArrayList access$2700(ColumnScrollFragment fragment) {
		return fragment.pendingEntities;
	}

	static LinearLayout access$2800(ColumnScrollFragment fragment) {
		return fragment.noDataLayout;
	}

	static void access$2900(ColumnScrollFragment fragment) {
		fragment.refreshList();
	}

	static ArrayList access$3000(ColumnScrollFragment fragment) {
		return fragment.entities;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup groups,
			Bundle savedInstanceState) {
		Context context = getActivity();
		ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
				R.style.StyledIndicators);
		// Inflating through a clone of the inflater wrapped in the StyledIndicators theme makes
		// the layout's views take that theme's styles.
		LayoutInflater localInflater = inflater.cloneInContext(wrapper);
		rootView = localInflater.inflate(R.layout.column_scroll_fragment,
				groups, false);
		/* 判断父级是不是滑动框架 */
		if (getActivity() instanceof SlideMenuActivity) {
			slideMenuMode = true;
		} else {
			slideMenuMode = false;
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// readArguments must come first because initViews writes the title it reads and initPager
		// loads by channelId.
		readArguments();
		initViews();
		initPager();
	}

	private void initViews() {
		topBtnLayout = (RelativeLayout) rootView.findViewById(R.id.top_btn_rl);
		backLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_rl);
		backImg = (ImageView) rootView.findViewById(R.id.top_back_img);
		arrowBackImg = (ImageView) rootView
				.findViewById(R.id.top_arrow_back_img);
		settingBtn = (ImageView) rootView.findViewById(R.id.top_setting_btn);
		titleTxt = (TextView) rootView.findViewById(R.id.top_title_txt);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.classify_progressbar);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.classify_nodata);

		// 向导航栏内写入title内容
		titleTxt.setText(title);

		// 判断模式 滑动框架使用原始图标 ； 非滑动框架使用返回图标
		if (slideMenuMode) {
			topBtnLayout.setVisibility(View.VISIBLE);
			backImg.setVisibility(View.VISIBLE);
			settingBtn.setVisibility(View.VISIBLE);
		} else {
			arrowBackImg.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initPager() {

		// Created here on the main thread, so its messages, including the one ColumnLoadThread
		// posts from its worker thread, are handled on the main thread where views may be touched.
		handler = new Handler() {
			static {
				fixHelper.fixfunc(new int[]{4510, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** Shows the saved columns at once when there are some, then the server's (or none). */
			@Override
			public void handleMessage(Message msg) {
				// A FAILED message carries no list, so pendingEntities is only replaced for CACHED
				// and LOADED.
				if (msg.what != ColumnDataModel.FAILED) {
					access$2300(ColumnScrollFragment.this, (ArrayList) msg.obj);
				}
				// Worked cases: CACHED with an empty list changes nothing, so the progress bar
				// stays until the server answers; CACHED with 3 columns shows them with showNoData
				// false; LOADED with 0 columns shows the no-data view; FAILED keeps whatever
				// pendingEntities already held (saved columns or the starting empty list) and
				// shows the no-data view only if that is empty.
				if (msg.what != ColumnDataModel.CACHED || access$2700(ColumnScrollFragment.this).size() > 0) {
					access$2400(ColumnScrollFragment.this, msg.what != ColumnDataModel.CACHED);
					access$2100(ColumnScrollFragment.this).setVisibility(View.GONE);
					access$2900(ColumnScrollFragment.this);
				}
			}
		};
		pagerAdapter = new ColumnPagerAdapter(getFragmentManager(),entities, getActivity());
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(pagerAdapter);
		indicator.setViewPager(pager);

		model = new ColumnDataModel(getActivity(), handler);
		// The model was given the handler, so the handler had to exist first; loadData now starts
		// both loads.
		loadData();

		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			static {
				fixHelper.fixfunc(new int[]{4552, 4553, 4554});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onPageSelected(int value) {
				pageIndex = value;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int value) {
			}
		});
		backLayout.setOnClickListener(this);
		topBtnLayout.setOnClickListener(this);
	}

	public void readArguments() {
		Bundle b = getArguments();
		// Expects the fragment to have been given arguments; a missing channelId or title key
		// gives null.
		channelId = b.getString("channelId");
		title = b.getString("title");
	}

	private void loadData() {
		// The progress bar stays until the handler shows a list; the no-data view is hidden
		// meanwhile.
		progressBar.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		// Both loads run at once, the saved columns on a worker thread and the server request,
		// each ending in a handler message.
		model.loadCache(channelId);
		model.loadColumns(channelId);
	}

	private void refreshList() {
		// Refilled in place so entities stays the very list that was passed to the pager adapter.
		entities.clear();
		entities.addAll(pendingEntities);
		if (showNoData) {
			if (entities.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		// Both the pager and the tab row are told to rebuild from the new entities.
		pagerAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The back area opens the left menu in slide-menu mode and closes the activity otherwise;
		// the top button area opens the right menu.
		if(v.getId() == R.id.top_back_rl){
			if(slideMenuMode){
				((SlideMenuActivity) getActivity()).showLeftMenu();
			}else{
				getActivity().finish();
			}
		}else if(v.getId() == R.id.top_btn_rl){
			((SlideMenuActivity) getActivity()).showRightMenu();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result codes 33 and 44 with an Intent whose result extra is "readok" are passed on;
		// all others are ignored.
		if ((resultCode == 33||
				resultCode == 44) && data != null) {
			String status = data.getStringExtra("result");
			if ("readok".equals(status)) {
				// Finds the visible page by the tag form FragmentPagerAdapter gives the pages it
				// adds, built from the pager's id and the current index.
				Fragment fragment = getFragmentManager().findFragmentByTag(
						"android:switcher:" + pager.getId() + ":"
								+ pager.getCurrentItem());

				// InfoListFragment2 is checked first; a page of neither type ignores the result.
				if (fragment instanceof InfoListFragment2) {
					((InfoListFragment2) fragment).handleIntent(data);
				}else{
					if(fragment instanceof InfoListFragment){
						((InfoListFragment)fragment).handleIntent(data);
					}
				}
			}
		}
	}
}
