/*
 * Hosts the two directions of a named bus line as swipeable pages under a tab strip, with a title
 * bar offering back and map actions. onActivityCreated reads the arguments, finds the views, and
 * builds a pager adapter whose pages are BusRouteDetailFragment instances. It then binds the pager
 * and tab indicator with a page listener that keeps lineIndex one above the selected page. The map
 * button reads lineIndex to open the line's map in the current direction. Arguments load before
 * views because initViews sets the title from them, and tabTitles must be filled before the
 * adapter's getCount runs.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusMainActivity;
import com.eldero.android.product.components.independent.smartbus.model.entity.ClassifyInfoEntity;

import java.util.ArrayList;

/**
 * 线路分类页面
 */
public class ClassifyFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private RelativeLayout backLayout;
	private ImageView backButton;
	private TextView titleText;
	private RelativeLayout btnLayout;
	private TextView mapText;
	private ImageView settingButton;
	protected Bundle args;
	private String title;
	private ViewPager viewPager;
	protected FragmentPagerAdapter pagerAdapter;
	private String message;
	protected Fragment currentFragment;
	protected ArrayList<ClassifyInfoEntity> classifyList;
	private int currentIndex=0;
	/**
	 * Starts at 1 to match the first page (上行) before any page change is reported.
	 */
	private int lineIndex=1;
	/**
	 * Static, so all instances share it; each loadArguments call replaces it with a fresh
	 * two-entry list.
	 */
	protected static ArrayList<String> tabTitles;
	protected TabPageIndicator tabIndicator;
	protected static OnTabChangeListener tabListener;

	public interface OnTabChangeListener {
		void onTabSelected(int index);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater is cloned into a StyledIndicators theme context, so the views in this
		// layout, including the tab indicator, are inflated under that style.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
				getActivity(), R.style.StyledIndicators);
		LayoutInflater localInflater = inflater
				.cloneInContext(contextThemeWrapper);
		// Inflated without a parent view, so no container is used for the root's layout
		// parameters.
		rootView = localInflater.inflate(R.layout.bus_activity_classify, null);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppConfig.init(AppConfig.configKey, this.getActivity());
		loadArguments();
		initViews();
		// 设置导航条
		initAdapter();
		viewPager = ((ViewPager) rootView.findViewById(R.id.pager));
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		bindPageListener();
		tabIndicator.setViewPager(viewPager);
		// A single tab would hide the strip; loadArguments adds two titles, so the strip stays
		// visible.
		if (tabTitles.size() == 1) {
			tabIndicator.setVisibility(View.GONE);
		}
		tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			static {
				fixHelper.fixfunc(new int[]{5047, 5048, 5049});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** The direction shown: its map is of line direction index + 1. */
			@Override
			public void onPageSelected(int index) {
				// Page 0 gives lineIndex 1 and page 1 gives 2, matching the "index" each page's
				// BusRouteDetailFragment receives.
				currentIndex = index;
				lineIndex = index + 1;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int index) {
			}
		});
	}

	/**
	 * 初始化所有组件
	 */
	private void initViews() {
		classifyList = new ArrayList<ClassifyInfoEntity>();
		backLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_rl);
		backButton = (ImageView) rootView.findViewById(R.id.top_arrow_back_img);
		backButton.setVisibility(View.VISIBLE);
		btnLayout = (RelativeLayout) rootView.findViewById(R.id.top_btn_rl);
		btnLayout.setVisibility(View.VISIBLE);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		settingButton = (ImageView) rootView.findViewById(R.id.top_setting_btn);
		mapText = (TextView) rootView.findViewById(R.id.tv_map);
		// The settings icon is hidden and the map text shown in its place on the right of the
		// title bar.
		settingButton.setVisibility(View.GONE);
		mapText.setVisibility(View.VISIBLE);
		titleText.setText(title);
		backLayout.setOnClickListener(this);
		mapText.setOnClickListener(this);
	}

	/**
	 * 设置页面切换监听
	 */
	public void bindPageListener() {
		tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			static {
				fixHelper.fixfunc(new int[]{4779, 4780, 4781});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** The direction shown: its map is of line direction index + 1. */
			@Override
			public void onPageSelected(int index) {
				// Same mapping as the other listener: the page position plus one is the line
				// direction sent with the map request.
				currentIndex = index;
				lineIndex = index + 1;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int index) {
			}
		});
	}

	/*
	 * 初始化适配器
	 */
	public void initAdapter() {
		// support-v4 r7 has no child manager: the pages are kept by the activity's manager.
		pagerAdapter = new ClassifyPagerAdapter(getFragmentManager());
	}

	/**
	 * 获取传到该页面的参数
	 */
	public void loadArguments() {
		// getArguments must be non-null. If "message" is absent, the map title built in onClick
		// becomes "null地图" through string concatenation.
		args = getArguments();
		title = args.getString("title");
		message=args.getString("message");
		// A new list is built on every call, so the static field never collects duplicate titles
		// across instances.
		tabTitles = new ArrayList<String>();
		tabTitles.add("上行");
		tabTitles.add("下行");
	}

	/**
	 * A non-static inner class, so getItem and getCount read the enclosing fragment's args and the
	 * shared tabTitles.
	 */
	class ClassifyPagerAdapter extends FragmentPagerAdapter {

		static {
			fixHelper.fixfunc(new int[]{4324, 4325, 4326});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		public ClassifyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/** The stops of the line in direction position + 1 (上行 1, 下行 2). */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new BusRouteDetailFragment();
			// Copies args so each page gets its own bundle with the caller's keys plus its own
			// "index", and args itself is left unchanged.
			Bundle bundle = new Bundle(args);
			bundle.putInt("index", position + 1);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// Two pages with the titles set in loadArguments.
			return tabTitles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by view id, so only the back bar and the map text act; any other view
		// falls to default.
		switch (v.getId()) {
		case R.id.top_back_rl:
			getActivity().finish();
			break;
		case R.id.tv_map:
			Intent intent = new Intent(getActivity(),
					SmartBusMainActivity.class);
			intent.putExtra("type", 2);
			Bundle bundle = new Bundle();
			bundle.putString("title", message+"地图");
			bundle.putString("keyword", message);
			// Sends the direction currently shown; with maptype 1 it asks for a line map, where
			// BusMapFragment uses 0 for its location map.
			bundle.putInt("index", lineIndex);
			bundle.putInt("maptype", 1);
			intent.putExtra("bundle", bundle);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
}
