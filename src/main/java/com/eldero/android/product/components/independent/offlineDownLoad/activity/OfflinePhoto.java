/*
 * Full-screen pager for one item's pictures, opened with a Bundle under the "bundle" extra.
 * onCreate finds the views, then setupViews has readBundle fill displayList, the title, the text
 * and the "n/total" counter before loadPictures builds the pager from that list. currentPos is the
 * shared index: it starts at the bundle's curPos, swipes and taps update it, and each of them
 * recomputes the counter from it. showControls records whether the top and bottom bars are visible
 * and flips on each photo tap.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryPagerAdapter;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewer;
import com.eldero.android.product.components.independent.offlineDownLoad.c.b.OfflinePicture;

import java.util.ArrayList;

public class OfflinePhoto extends BaseActivity {
    private GalleryViewPager viewPager;
    private TextView contentText, countText, titleText;
    private RelativeLayout bottomLayout, topLayout, backLayout;
    /**
     * imageUrls is the list as received, and displayList is the copy the pager adapter is built
     * on.
     */
    private ArrayList<String> imageUrls, displayList = new ArrayList<>();
    private ArrayList<OfflinePicture> entities = new ArrayList<>();
    private GalleryPagerAdapter pagerAdapter;
    /**
     * 0-based index of the picture shown; the counter displays it plus one.
     */
    private int currentPos = 0;
    private String pictureText = "", pictureTitle = "", extraText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_photo_browser);
        initViews();
        setupViews();
    }

    private void initViews() {
        countText = (TextView) findViewById(R.id.picture_count);
        titleText = (TextView) findViewById(R.id.picture_title);
        contentText = (TextView) findViewById(R.id.picture_text);
        viewPager = (GalleryViewPager) findViewById(R.id.picture_viewPager);
        bottomLayout = (RelativeLayout) findViewById(R.id.picture_bottom);
        topLayout = (RelativeLayout) findViewById(R.id.picture_top);
        backLayout = (RelativeLayout) findViewById(R.id.picture_back);
    }


    @SuppressLint("HandlerLeak")
    private void setupViews() {
        // readBundle must come before loadPictures, which does nothing while displayList is empty.
        readBundle();
        loadPictures();
        backLayout.setOnClickListener(new View.OnClickListener() {
            // 方法体由热修复框架在运行时注册
            static {
                fixHelper.fixfunc(new int[]{1938, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists2.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void readBundle() {
        // A missing "bundle" extra leaves bundle null and the next getInt throws, so callers must
        // supply it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        imageUrls = new ArrayList<String>();
        currentPos = bundle.getInt("curPos", 0);
        pictureText = bundle.getString("picture_text");
        pictureTitle = bundle.getString("picture_title");
        imageUrls = bundle.getStringArrayList("pic_imgs");
        // With no images the title, text and counter keep their layout defaults, and loadPictures
        // builds no pager.
        if (imageUrls != null && imageUrls.size() > 0) {
            displayList.clear();
            displayList.addAll(imageUrls);
            // Example: curPos 0 with three URLs shows "1/3".
            countText.setText((currentPos + 1) + "/" + displayList.size());
            titleText.setText(pictureTitle);
            contentText.setText(pictureText);
        }
    }

    public void loadPictures() {
        if (displayList.size() > 0) {
            pagerAdapter = new GalleryPagerAdapter(this, displayList);
            viewPager.setAdapter(pagerAdapter);
            // The pager opens on the picture named by curPos in the bundle.
            viewPager.setCurrentItem(currentPos);
            // the count follows a swipe
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPos = position;
                    // Example: swiping to index 2 of three pictures shows "3/3".
                    countText.setText((currentPos + 1) + "/" + displayList.size());
                }
            });
            pagerAdapter.setOnPhotoTapListener(
                    new GalleryViewer.OnPhotoTapListener() {
                        static {
                            fixHelper.fixfunc(new int[]{1941, 1});
                            if (Build.VERSION.SDK_INT <= 0) {
                                Exists2.class.toString();
                            }
                        }

                        /** A tap shows or hides the bars, the count at the tapped picture. */
                        @Override
                        public void onPhotoTap(int position) {
                            currentPos = position;
                            countText.setText((currentPos + 1) + "/" + displayList.size());
                            // showControls starts true, so the first tap hides both bars and the
                            // next one shows them again.
                            showControls = !showControls;
                            topLayout.setVisibility(showControls ? View.VISIBLE : View.GONE);
                            bottomLayout.setVisibility(showControls ? View.VISIBLE : View.GONE);
                        }
                    });
        }

    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        static {
            fixHelper.fixfunc(new int[]{1780, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists2.class.toString();
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showControls = !showControls;
            topLayout.setVisibility(showControls ? View.VISIBLE : View.GONE);
            bottomLayout.setVisibility(showControls ? View.VISIBLE : View.GONE);
            return true;
        }
    };

    /**
     * Field initialisers run at construction, before any listener can fire, so the bars start out
     * visible even though this field is declared after its users.
     */
    boolean showControls = true;
}
