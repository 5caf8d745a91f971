package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 帮助导引
 */
@ContentView(R.layout.product_help_guid)
public class HelpGuidActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.guidePages)
    private ViewPager guidePager;

    private String[] guideImages;
    private int currentPosition;

    static {
        // binds the bodies of the native methods below
        fixHelper.fixfunc(new int[]{361, 362, 363, 364});
        // never true; only keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Sets up the page state in the constructor, so it is ready before any lifecycle method runs.
     */
    public HelpGuidActivity() {
        super();
        // Paging starts on the first guide image.
        currentPosition = 0;
        guideImages = new String[]{
                "assets://feature_guide_0.png",
                "assets://feature_guide_1.png",
                "assets://feature_guide_2.png",
                "assets://feature_guide_3.png",
                "assets://feature_guide_4.png"
        };
    }

    @Override
    public native void initView();

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void a(int position);

    @Override
    public native void b(int state);
}
