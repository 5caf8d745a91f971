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
import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;
import com.eldero.android.product.components.independent.smartbus.model.entity.ClassifyInfoEntity;

import java.util.ArrayList;

public class BusClassifyFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so every instance shares one listener and one title list; assigning them from one
     * fragment changes them for all.
     */
    protected static TabSelectListener listener;
    protected static ArrayList<String> tabTitles;
    protected Fragment currentFragment;
    protected FragmentPagerAdapter fragmentManager;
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
     * Index of the page shown. It starts at the first page and is read and written from other
     * classes only through the accessors below.
     */
    private int currentPage = 0;
    /**
     * Both flags default to true.
     */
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
     * Package accessors for private fields. A setter returns the value it just stored, so a caller
     * can assign and use it in one expression.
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

    private native void d();

    private native void e();

    public native void a();

    public native void b();

    public native void c();

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    /**
     * Inner rather than static, so each adapter keeps a reference to the fragment that created it
     * for as long as the adapter lives.
     */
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

        @Override
        public native Fragment getItem(int position);

        @Override
        public native int getCount();

        @Override
        public native CharSequence getPageTitle(int position);

    }
}
