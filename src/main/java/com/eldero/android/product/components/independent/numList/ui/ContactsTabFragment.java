/*
 * Top-level contacts screen: a title bar above two tabs in a ViewPager, "分类" backed by
 * NumGridFragment and "常用" by ContactsListFragment. ViewUtils injects the header views, the rest
 * are found by id, and initViews sets up the header differently when the host is a
 * SlideMenuActivity. The pager adapter is attached in a posted runnable, and TabLayout builds its
 * tabs from that adapter's titles.
 */
package com.eldero.android.product.components.independent.numList.ui;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ContactsTabFragment extends com.eldero.android.platform.BaseFragment {
    @ViewInject(R.id.top_back_img)
    private ImageView backImage;
    @ViewInject(R.id.top_arrow_back_img)
    private ImageView arrowBackImage;
    @ViewInject(R.id.top_title_txt)
    public TextView titleText;
    @ViewInject(R.id.top_btn_rl)
    public RelativeLayout topButtonLayout;
    @ViewInject(R.id.top_setting_btn)
    public ImageView settingButton;
    // 本地使用
    private ViewPager viewPager;
    private RelativeLayout topLayout;
    private RelativeLayout backLayout;
    private TabLayout tabLayout;
    /**
     * Reset in initViews from the host activity; the back handler reads it at click time to pick
     * between opening the left menu and finishing the activity.
     */
    protected boolean inSlideMenu = true;
    private TabPagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before initViews, which uses the annotated fields.
        ViewUtils.inject(this, rootView);
        Log.i("fpp123", "onActivityCreated");
        initViews();
        // The pages join the activity's manager (see setupViewPager), so they are added once the
        // transaction showing this fragment is done.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                setupViewPager();
            }
        });
    }


    private void setupViewPager(){
        // support-v4 r7 has no child manager: the pages are kept by the activity's manager.
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter is set first.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode gives both tabs an equal share of the width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 初始化
     */
    private void initViews(){
        // 判断是否在侧滑中
        if(getActivity() instanceof SlideMenuActivity){
            inSlideMenu = true;
        } else {
            inSlideMenu = false;
        }
        if(inSlideMenu){
            // Side-menu hosts get the button row, back image and settings button; other hosts get
            // only the arrow back image. Views not named here keep their layout visibility.
            topButtonLayout.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
        } else {
            arrowBackImage.setVisibility(View.VISIBLE);
        }
        titleText.setText("通讯录");
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        backLayout = (RelativeLayout)rootView.findViewById(R.id.top_back_rl);
        tabLayout = (TabLayout) rootView.findViewById(R.id.ac_tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.ac_tab_vp);
        backLayout.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{3928, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                // In a side menu the back area opens the left menu instead of leaving the screen.
                if(inSlideMenu){
                    ((SlideMenuActivity) getActivity()).showLeftMenu();
                } else {
                    getActivity().finish();
                }
            }
        });
        // The button row is made visible above only for side-menu hosts, where this cast to
        // SlideMenuActivity holds.
        topButtonLayout.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{3890, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View view) {
                ((SlideMenuActivity) getActivity()).showRightMenu();
            }
        });

    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.contacts_main_activity, container, false);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter{
        static {
            fixHelper.fixfunc(new int[]{3541, 3542, 3543});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public TabPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the list page. FragmentPagerAdapter calls this only
            // when its manager has no fragment saved for the position, so each page is created
            // once per manager.
            return position == 0 ? new NumGridFragment() : new ContactsListFragment();
        }

        @Override
        public int getCount() {
            // Must match the two fragments in getItem and the two titles in getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "分类" : "常用";
        }
    }

}
