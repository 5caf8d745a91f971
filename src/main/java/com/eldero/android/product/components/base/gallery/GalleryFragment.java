package com.eldero.android.product.components.base.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryPagerAdapter;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.service.InfoService;
import com.eldero.android.product.components.base.service.PhotoInfo;
import com.eldero.android.product.components.base.service.ServiceEntity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.interaction.floating.InteractionController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GalleryFragment extends Fragment implements View.OnClickListener,
        WrapFragmentActivity.BackPressListener{
    /**
     * Static, so one detector is shared by every GalleryFragment and outlives any single instance.
     */
    public static GestureDetector gestureDetector;
    protected TextView titleText;
    private View rootView;

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;

    private GalleryViewPager viewPager;
    private GalleryPagerAdapter galleryAdapter;

    private RelativeLayout commentLayout;
    private Button backButton, saveButton, shareButton, favButton, commentButton;
    private TextView nameText, dateText, sourceText;

    private InfoService favoriteHelper;
    private FavoriteDao favoriteHelper2;
    private InteractionController interactionHelper;

    private InfoListEntity entity;
    /**
     * Both lists are created eagerly, so they are never null at construction.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();

    private ServiceEntity serviceEntity = new ServiceEntity();

    private ArrayList<PhotoInfo> imageList = new ArrayList<PhotoInfo>();
    /**
     * Starts at the first image.
     */
    private int currentIndex = 0;
    private MessageHandler messageHandler;
    /**
     * Empty strings rather than null, so these text values are never null at construction.
     */
    private String title = "", url = "", date = "", source = "", content = "";
    private boolean isFavorite = false;
    boolean isVisible = true;
    protected boolean isShowing = true;

    private GestureDetector.SimpleOnGestureListener simpleGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed (MotionEvent e) {
            // Returning false leaves the tap unconsumed.
            return false;
        }
    };

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{950, 951, 952, 953, 954, 955, 956, 957, 958, 959, 960, 961, 962, 963});
    }

    private native String a (String suffix1, String suffix2);

    private native void d ();

    @SuppressLint("HandlerLeak")
    private native void e ();

    private native void f ();

    @Override
    public native void onBack ();

    public native void a (Message msg);

    public native void a (String folder, String fileName, String extension);

    public native void b ();

    public native void c ();

    @Override
    public native void onActivityCreated (Bundle savedInstanceState);

    @Override
    public native void onClick (View v);

    @Override
    public native View onCreateView (LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    @Override
    public native void onDestroy ();

    @Override
    public native void onResume ();

    /**
     * A static class with a weak reference, so queued messages do not keep the fragment alive
     * after it is destroyed. handleMessage must allow activityRef.get() to return null.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<GalleryFragment> activityRef;

        static {
            // registers the native method bodies of this class
            fixHelper.fixfunc(new int[]{3908, 1});
        }

        public MessageHandler(GalleryFragment fragment) {
            activityRef = new WeakReference<GalleryFragment>(fragment);
        }

        @Override
        public native void handleMessage (Message msg);
    }
}
