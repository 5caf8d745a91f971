package com.eldero.android.product.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.ImageLoadHelper;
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
    private int scrollState;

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
    public void initView() {
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(HelpGuidActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadHelper.loadImage(guideImages[position], image, null);
                // A tap on the last page leaves the guide.
                if (position == guideImages.length - 1) {
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guidePager.setOnPageChangeListener(this);
    }

    /**
     * Dragging on past the last page leaves the guide: the pager then reports the last page with
     * no offset while a drag is going on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && currentPosition == guideImages.length - 1
                && position == currentPosition && positionOffsetPixels == 0) {
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
