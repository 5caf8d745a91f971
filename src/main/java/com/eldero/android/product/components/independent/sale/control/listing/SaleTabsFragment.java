/*
 * Hosts the sale lists in a ViewPager with a tab indicator, a title taken from the arguments, a
 * back button and a search button. onCreateView builds the views, the tab titles and the pager,
 * and onActivityCreated then adds the click and page listeners. TabPagerAdapter makes one
 * SaleListFragment per title. currentFragment tracks the list on the current tab so the search
 * dialog can set its keyword and reload it. Only one title is added here, so the tab bar is
 * hidden.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;

import java.util.ArrayList;

public class SaleTabsFragment extends Fragment {

    /**
     * Hook that is told each time a tab is selected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int pos);
    }

    /**
     * Static, so every instance shares one listener; null means nothing is told.
     */
    protected static OnTabSelectedListener tabChangeListener;

    private ViewPager viewPager;
    private View contentView;
    private ImageView indicatorImage;

    protected FragmentPagerAdapter pagerAdapter;
    protected RelativeLayout headerLayout;

    protected TabPageIndicator tabIndicator;

    protected TextView titleView;

    protected ImageView backButton;
    protected ImageView searchButton;
    protected Bundle savedBundle;

    /**
     * Static, and rebuilt by initTabs on each onCreateView. getCount and getPageTitle read it, so
     * it must be set before the adapter is attached.
     */
    protected static ArrayList<String> titles;
    protected LinearLayout tabContainer;

    /**
     * List fragment that the search button acts on. getItem sets it for the current page, and each
     * tab change replaces it.
     */
    protected Fragment currentFragment;
    /**
     * Position of the selected tab, 0 before any change.
     */
    private int currentPage = 0;
    protected boolean initialized = true;

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4605, 4606, 4607, 4608, 4609, 4610});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static int access$2100(SaleTabsFragment fragment) {
        return fragment.currentPage;
    }

    static int access$2300(SaleTabsFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
        return currentPage;
    }

    static ViewPager access$2400(SaleTabsFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedBundle) {
        // The arguments are kept before initViews reads their "title" string, so the fragment must
        // be created with arguments holding that key.
        this.savedBundle = getArguments();
        // the indicator's theme for this layout only
        contentView = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StyledIndicators))
                .inflate(R.layout.sale_tabs, null);
        initViews();
        // the pages are set up before the view is attached: the pager adds them on its first layout,
        // not inside the transaction that adds this fragment
        initTabs();
        initPager();
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedBundle) {
        super.onActivityCreated(savedBundle);
        // Listeners are added only here, after onCreateView has found the buttons and the
        // indicator.
        initListeners();
    }

    private void initPager() {
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        // The indicator is bound after the pager has its adapter, because it reads the count and
        // titles from it.
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // a single tab gives nothing to switch between
        if (titles.size() == 1) {
            tabContainer.setVisibility(View.GONE);
        }
    }

    public void initTabs() {
        titles = new ArrayList<String>();
        titles.add(getString(R.string.sale_tab_all));
    }

    public void initViews() {
        headerLayout = (RelativeLayout) contentView.findViewById(R.id.sale_header);
        titleView = (TextView) contentView.findViewById(R.id.sale_title);
        backButton = (ImageView) contentView.findViewById(R.id.sale_back);
        searchButton = (ImageView) contentView.findViewById(R.id.sale_search);
        tabContainer = (LinearLayout) contentView.findViewById(R.id.sale_tab_bar);
        tabIndicator = (TabPageIndicator) contentView.findViewById(R.id.sale_indicator);
        viewPager = (ViewPager) contentView.findViewById(R.id.sale_pager);
        // Needs savedBundle to be set first, which onCreateView does before calling this method.
        titleView.setText(savedBundle.getString("title"));
    }

    public void initListeners() {
        backButton.setOnClickListener(new SaleTabsFragment$2(this));
        searchButton.setOnClickListener(new SaleTabsFragment$3(this));
        // Page changes are listened for through the indicator, which initPager bound to the pager.
        tabIndicator.setOnPageChangeListener(new SaleTabsFragment$4(this));
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        static {
            fixHelper.fixfunc(new int[]{3179, 3180, 3181});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /** A goods list per tab; the one on the current tab is the one searched. */
        @Override
        public Fragment getItem(int position) {
            SaleListFragment fragment = new SaleListFragment();
            // getItem runs only when the pager creates a page that the fragment manager does not
            // already hold. After that, tab changes set currentFragment by tag instead.
            if (position == currentPage) {
                currentFragment = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per title.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
