/*
 * Hosts four tabbed search pages (lines, stops, transfers and nearby) in a ViewPager driven by a
 * TabPageIndicator, with a bar image under the tabs that slides to the chosen tab.
 * onActivityCreated runs loadArguments, initViews, initAdapter and setupPager in that order,
 * because the titles must exist before initViews sizes the bar and before the adapter counts
 * pages. The adapter and indicator are attached in a posted runnable, and only then is
 * PageChangeListener bound to the indicator. That listener reads and writes currentPage and moves
 * the bar through the access$ methods. tabTitles and listener are static, so every instance shares
 * them, and the last loadArguments call replaces the list.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;
import com.eldero.android.product.components.independent.smartbus.model.entity.ClassifyInfoEntity;

import java.util.ArrayList;

public class BusClassifyFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared by all instances. When non-null, PageChangeListener tells it each newly selected page
     * index after the bar has been moved.
     */
    protected static TabSelectListener listener;
    /**
     * Rebuilt by loadArguments. Its size is the page count, and it divides the screen or pager
     * width to give the bar's width.
     */
    protected static ArrayList<String> tabTitles;
    protected Fragment currentFragment;
    protected FragmentPagerAdapter pagerAdapter;
    protected Bundle arguments;
    private View rootView;
    private RelativeLayout leftLayout;
    private ImageView backImage;
    private RelativeLayout topLayout;
    private TextView titleText;
    private ImageView indicatorImage;
    private RelativeLayout rightLayout;
    private ViewPager viewPager;
    protected ArrayList<ClassifyInfoEntity> classifyList;
    protected TabPageIndicator tabIndicator;

    private String selectedName;
    /**
     * Index of the page the bar last slid to. PageChangeListener starts each animation from here
     * and then stores the new position.
     */
    private int currentPage = 0;
    protected boolean showTabs = true;
    protected boolean showPager = true;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2259, 2260, 2261, 2262, 2263, 2264, 2265, 2266});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package accessors used by PageChangeListener to read and set currentPage and to reach the
     * pager and the bar image. access$2300 returns the value it stores.
     */
    static int access$2100(BusClassifyFragment fragment) {
        return fragment.currentPage;
    }

    static int access$2300(BusClassifyFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
        return currentPage;
    }

    static ViewPager access$2400(BusClassifyFragment fragment) {
        return fragment.viewPager;
    }

    static ImageView access$2500(BusClassifyFragment fragment) {
        return fragment.indicatorImage;
    }

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    /** 初始化控件：滑动条宽一页标签 */
    private void initViews() {
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.bus_tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.bus_pager);
        indicatorImage = (ImageView) rootView.findViewById(R.id.bus_tab_line);
        // The bar is one tab wide, so a 1080-pixel screen with four titles gives 270 pixels.
        // tabTitles must already be filled; an empty list would make this divide by zero and throw
        // ArithmeticException.
        indicatorImage.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / tabTitles.size();
    }

    /**
     * 设置页面和导航条: posted, since the pages' transactions may not run inside the one that
     * adds this fragment.
     */
    private void setupPager() {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                tabIndicator.setViewPager(viewPager);
                // Bound only after the indicator has its pager, and the listener goes on the
                // indicator rather than on the pager itself.
                bindPageListener();
            }
        });
    }

    /** 设置页面切换监听 */
    public void bindPageListener() {
        // Each call makes a new PageChangeListener tied to this fragment.
        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    /** 初始化适配器 (support-v4 r7 has no child manager: the pages are kept by the activity's manager) */
    public void initAdapter() {
        pagerAdapter = new ClassifyPagerAdapter(getFragmentManager());
    }

    /** 获取参数和标签 */
    public void loadArguments() {
        arguments = getArguments();
        classifyList = new ArrayList<ClassifyInfoEntity>();
        // A fresh list on each call, so repeated calls never stack titles. The four titles match
        // the four pages getItem builds.
        tabTitles = new ArrayList<String>();
        tabTitles.add("线路");
        tabTitles.add("站点");
        tabTitles.add("换乘");
        tabTitles.add("附近");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Titles first, then views (which read the title count), then the adapter, then the posted
        // pager setup that uses both.
        loadArguments();
        initViews();
        initAdapter();
        setupPager();
    }

    /** The tabs and pages handle their own taps. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.bus_classify, container, false);
        return rootView;
    }

    class ClassifyPagerAdapter extends FragmentPagerAdapter {

        static {
            fixHelper.fixfunc(new int[]{3487, 3488, 3489});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /** 线路、站点、换乘、附近 */
        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 each map to one page, and any other position, here only 3, gives
            // BusStopFragment.
            switch (position) {
                case 0:
                    return new SearchFragment();
                case 1:
                    return new StopSearchFragment();
                case 2:
                    return new RouteSearchFragment();
                default:
                    return new BusStopFragment();
            }
        }

        @Override
        public int getCount() {
            // Follows the shared title list, which holds four entries after loadArguments.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }
}
