package com.eldero.android.product.components.independent.sale.control.listing;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;

import java.util.ArrayList;

public class SaleTabsFragment extends Fragment {

    public interface OnTabSelectedListener {
        void onTabSelected(int pos);
    }

    /**
     * Static, so one listener is shared by every SaleTabsFragment; assigning it from any instance
     * replaces it for all, and it outlives each fragment.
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
     * Also static: one title list serves all instances, not one per fragment.
     */
    protected static ArrayList<String> titles;
    protected LinearLayout tabContainer;

    protected Fragment currentFragment;
    /**
     * Zero-based page position; the fragment starts on the first tab.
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

    /**
     * These accessors let the nested listener classes read and write the private currentPage. The
     * setter returns the value it stored, so it can sit inside an expression.
     */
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
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedBundle);

    @Override
    public native void onActivityCreated(Bundle savedBundle);

    private native void initPager();

    public native void initTabs();

    public native void initViews();

    public native void initListeners();

    /**
     * Inner, not static, so each adapter keeps a reference to its enclosing SaleTabsFragment for
     * as long as the adapter lives.
     */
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

        @Override
        public native Fragment getItem(int position);

        @Override
        public native int getCount();

        @Override
        public native CharSequence getPageTitle(int position);
    }
}
