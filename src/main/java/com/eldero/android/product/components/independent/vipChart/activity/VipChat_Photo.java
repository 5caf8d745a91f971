/*
 * Full-screen browser for the pictures of one entry, opened with a serialized VipInfoListEntity
 * under the key img_urls. onCreate binds the views. loadImageData then turns each picture row into
 * a PhotoInfo and a URL, and initGallery hands the URLs to the pager adapter and wires a page
 * listener that shows the counter, title and text for the selected index. Taps on a photo toggle
 * the top and bottom bars together, and the back area closes the screen. The anonymous listeners
 * read and write the private fields through the access$ bridges, with currentPosition as the
 * shared page index.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import a.does.not.Exists0;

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
import com.eldero.android.product.components.base.service.PhotoInfo;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;

import java.util.ArrayList;

public class VipChat_Photo extends BaseActivity {
    /**
     * Rows read from the entry; loadImageData takes indexes 0, 1 and 2 of each as URL, title and
     * text, so every row needs at least three elements.
     */
    private ArrayList<String[]> imageUrlArrays = new ArrayList();
    private RelativeLayout backLayout;
    private RelativeLayout bottomLayout;
    /**
     * Index of the shown picture; it stays 0 until the page listener records a selection, so the
     * gallery opens on the first picture.
     */
    private int currentPosition = 0;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        static {
            fixHelper.fixfunc(new int[]{3907, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /** A tap shows or hides the title and text bars. */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // Both bars take the state opposite to the top bar's, so they stay in step: a visible
            // top bar hides both, a hidden one shows both.
            int visibility = VipChat_Photo.access$3100(VipChat_Photo.this).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            VipChat_Photo.access$3000(VipChat_Photo.this).setVisibility(visibility);
            VipChat_Photo.access$3100(VipChat_Photo.this).setVisibility(visibility);
            return true;
        }
    };
    private GalleryPagerAdapter galleryAdapter;
    private GalleryViewPager galleryPager;
    private ArrayList<String> imageUrls = new ArrayList();
    boolean isLoaded = true;
    /**
     * Filled in the same loop as imageUrls, so index i in both lists is the same picture; the page
     * listener depends on that match.
     */
    private ArrayList<PhotoInfo> photoInfos = new ArrayList();
    private TextView pictureCountView;
    private TextView pictureTextView;
    private TextView pictureTitleView;
    private RelativeLayout topLayout;
    private VipInfoListEntity vipInfo;

    /**
     * Stores the selected page for the page listener and returns it unchanged.
     */
    static int access$2100(VipChat_Photo photo, int position) {
        photo.currentPosition = position;
        return position;
    }

    static ArrayList access$2300(VipChat_Photo photo) {
        return photo.imageUrlArrays;
    }

    static int access$2400(VipChat_Photo photo) {
        return photo.currentPosition;
    }

    static ArrayList access$2500(VipChat_Photo photo) {
        return photo.imageUrls;
    }

    static TextView access$2600(VipChat_Photo photo) {
        return photo.pictureCountView;
    }

    static ArrayList access$2700(VipChat_Photo photo) {
        return photo.photoInfos;
    }

    static TextView access$2800(VipChat_Photo photo) {
        return photo.pictureTitleView;
    }

    static TextView access$2900(VipChat_Photo photo) {
        return photo.pictureTextView;
    }

    static RelativeLayout access$3000(VipChat_Photo photo) {
        return photo.bottomLayout;
    }

    static RelativeLayout access$3100(VipChat_Photo photo) {
        return photo.topLayout;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_browser);
        // Views must be bound first, because setupViews and initGallery use them without checks.
        initViews();
        setupViews();
    }

    private void initViews() {
        pictureCountView = (TextView) findViewById(R.id.picture_count);
        pictureTitleView = (TextView) findViewById(R.id.picture_title);
        pictureTextView = (TextView) findViewById(R.id.picture_text);
        galleryPager = (GalleryViewPager) findViewById(R.id.picture_viewPager);
        bottomLayout = (RelativeLayout) findViewById(R.id.picture_bottom);
        topLayout = (RelativeLayout) findViewById(R.id.picture_top);
        backLayout = (RelativeLayout) findViewById(R.id.picture_back);
    }

    @SuppressLint({"HandlerLeak"})
    private void setupViews() {
        // Runs before initGallery, which builds nothing while imageUrls is still empty.
        loadImageData();
        initGallery();
        backLayout.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{3527, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadImageData() {
        // Needs extras holding the entry under img_urls; without them this lookup or the next line
        // meets null and throws.
        vipInfo = (VipInfoListEntity) getIntent().getExtras().getSerializable("img_urls");
        imageUrlArrays = vipInfo.getImgurls();
        // A null or empty list leaves both lists empty, so the screen shows no gallery and only
        // the back area works.
        if (imageUrlArrays != null && imageUrlArrays.size() > 0) {
            imageUrls.clear();
            for (int i = 0; i < imageUrlArrays.size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setImageUrl(imageUrlArrays.get(i)[0]);
                photoInfo.setTitle(imageUrlArrays.get(i)[1]);
                photoInfo.setText(imageUrlArrays.get(i)[2]);
                photoInfos.add(photoInfo);
                imageUrls.add(imageUrlArrays.get(i)[0]);
            }
        }
    }

    public void initGallery() {
        if (imageUrls.size() > 0) {
            galleryAdapter = new GalleryPagerAdapter(this, imageUrls);
            galleryPager.setAdapter(galleryAdapter);
            // currentPosition is still 0 here, so the first picture is shown.
            galleryPager.setCurrentItem(currentPosition);
            galleryAdapter.setOnPhotoTapListener(new GalleryViewer.OnPhotoTapListener() {
                static {
                    fixHelper.fixfunc(new int[]{3956, 1});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                @Override
                public void onPhotoTap(int position) {
                    // Reuses the single-tap handler with a null event, which it never reads, so
                    // tapping a photo toggles the bars.
                    gestureListener.onSingleTapConfirmed(null);
                }
            });
            // the shown picture's number, title and text
            ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    VipChat_Photo.access$2100(VipChat_Photo.this, position);
                    // The counter is 1-based: position 0 of 5 pictures reads 1/5.
                    VipChat_Photo.access$2600(VipChat_Photo.this).setText((VipChat_Photo.access$2400(VipChat_Photo.this) + 1) + "/"
                            + VipChat_Photo.access$2500(VipChat_Photo.this).size());
                    // Same index into photoInfos as the pager uses for imageUrls.
                    PhotoInfo info = (PhotoInfo) VipChat_Photo.access$2700(VipChat_Photo.this).get(position);
                    VipChat_Photo.access$2800(VipChat_Photo.this).setText(info.getTitle());
                    VipChat_Photo.access$2900(VipChat_Photo.this).setText(info.getText());
                }
            };
            galleryPager.setOnPageChangeListener(pageListener);
            // Setting the listener does not report the page already shown, so it is called by hand
            // to fill the counter, title and text for the first picture.
            pageListener.onPageSelected(currentPosition);
        }
    }
}
