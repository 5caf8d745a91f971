/*
 * Shows one list item's pictures in a swipeable pager under top and bottom bars, and lets the user
 * save, share, favourite or comment on the current picture. onCreateView inflates and binds the
 * views first. onActivityCreated then reads the "listEntity" argument, fills the captions and
 * builds the pager, and onResume reloads the favourite mark from FavoriteDao. Save and share
 * downloads run on worker threads (GalleryFragment$4 and $3), which call postMessage so that
 * MessageHandler handles their results on the main thread. onBack returns the item to the caller,
 * marked read, and finishes the activity.
 */
package com.eldero.android.product.components.base.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryPagerAdapter;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.service.InfoService;
import com.eldero.android.product.components.base.service.PhotoInfo;
import com.eldero.android.product.components.base.service.ServiceEntity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.components.interaction.floating.InteractionController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GalleryFragment extends Fragment implements View.OnClickListener,
        WrapFragmentActivity.BackPressListener{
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
    private FavoriteDao favoriteDao;
    private InteractionController interactionHelper;

    /**
     * Set in onActivityCreated from the arguments; onResume and the click handlers read it and
     * depend on that having run.
     */
    private InfoListEntity entity;
    /**
     * Big-picture addresses in page order, index-aligned with imageList, so currentIndex picks the
     * same picture in both.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();

    private ServiceEntity serviceEntity = new ServiceEntity();

    private ArrayList<PhotoInfo> imageList = new ArrayList<PhotoInfo>();
    /**
     * Zero-based index of the visible page. The page listener updates it, and save and share use
     * it to choose the picture.
     */
    private int currentIndex = 0;
    private MessageHandler messageHandler;
    /**
     * Copied from entity in onActivityCreated. title and content are also copied into each
     * PhotoInfo, and title and url fill the share sheet.
     */
    private String title = "", url = "", date = "", source = "", content = "";
    /**
     * Reloaded from FavoriteDao on every resume and flipped on each favourite click.
     */
    private boolean isFavorite = false;
    boolean isVisible = true;
    /**
     * Tells GalleryFragment$1 whether a tap should hide or show the bars. showBars and hideBars
     * keep it in step with the layouts.
     */
    protected boolean isShowing = true;

    private GestureDetector.SimpleOnGestureListener simpleGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed (MotionEvent e) {
            return false;
        }
    };

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{950, 951, 952, 953, 954, 955, 956, 957, 958, 959, 960, 961, 962, 963});
    }

        /** The photo's place: "2/5". */
        private String formatPosition (String suffix1, String suffix2) {
            return suffix1 + "/" + suffix2;
        }

        /**
         * Needs rootView, so it runs from onCreateView after inflation. All five buttons report to
         * this fragment's onClick, which tells them apart by object identity.
         */
        private void initViews () {
            topLayout = (RelativeLayout) rootView.findViewById(R.id.gallery_top);
            bottomLayout = (RelativeLayout) rootView.findViewById(R.id.gallery_bottom);
            viewPager = (GalleryViewPager) rootView.findViewById(R.id.gallery_pager);
            commentLayout = (RelativeLayout) rootView.findViewById(R.id.gallery_comment_rl);
            titleText = (TextView) rootView.findViewById(R.id.gallery_title);
            nameText = (TextView) rootView.findViewById(R.id.gallery_name);
            dateText = (TextView) rootView.findViewById(R.id.gallery_date);
            sourceText = (TextView) rootView.findViewById(R.id.gallery_source);
            backButton = (Button) rootView.findViewById(R.id.gallery_back);
            saveButton = (Button) rootView.findViewById(R.id.gallery_save);
            shareButton = (Button) rootView.findViewById(R.id.gallery_share);
            favButton = (Button) rootView.findViewById(R.id.gallery_fav);
            commentButton = (Button) rootView.findViewById(R.id.gallery_comment);
            backButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            favButton.setOnClickListener(this);
            commentButton.setOnClickListener(this);
        }

    @SuppressLint("HandlerLeak")
        private void initHandler () {
            // The handler holds the fragment only weakly, so messages still queued cannot keep a
            // destroyed fragment alive.
            messageHandler = new MessageHandler(this);
        }

        /** The item's pictures (their big versions), each with the item's title and summary. */
        private void initGallery () {
            // The image field is a comma-separated list, and each part becomes one page. For
            // example, "a_middle.jpg,b_middle.jpg" gives the two pages "a_big.jpg" and
            // "b_big.jpg".
            for (String picture : entity.getImageurl().split(",")) {
                PhotoInfo photo = new PhotoInfo();
                photo.setImageUrl(picture.replaceAll("_middle", "_big"));
                photo.setTitle(title);
                photo.setText(content);
                imageList.add(photo);
                imageUrls.add(photo.getImageUrl());
            }
            // The adapter gets only the addresses; the captions come from imageList through
            // showPhoto.
            galleryAdapter = new GalleryPagerAdapter(getActivity(), imageUrls);
            galleryAdapter.setOnPhotoTapListener(new GalleryFragment$1(this));
            viewPager.setAdapter(galleryAdapter);
            // Each swipe updates currentIndex before re-captioning, so the caption and the save
            // and share targets follow the visible page.
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected (int position) {
                    currentIndex = position;
                    showPhoto();
                }
            });
            // Captions the first page, because setting the adapter does not fire onPageSelected
            // for page 0.
            showPhoto();
        }
    
        private void showPhoto () {
            PhotoInfo photo = imageList.get(currentIndex);
            // Builds the caption as position, two spaces, title, a line break, then summary. On
            // the second of five pictures it reads "2/5  " followed by the title, then the summary
            // on the next line.
            nameText.setText(formatPosition(String.valueOf(currentIndex + 1), String.valueOf(imageList.size())) + "  " + photo.getTitle()
                    + "\n" + photo.getText());
        }

    @Override
        /** Back: the caller learns the item was read and whether it is still a favourite. */
        public void onBack () {
            entity.setRead(true);
            entity.setCollection(isFavorite);
            Intent data = new Intent();
            data.putExtra("result", "readok");
            data.putExtra("listEntity", entity);
            // InfoListFragment.onActivityResult checks for result code 33 with "result" set to
            // "readok" before it marks the item read.
            getActivity().setResult(33, data);
            getActivity().finish();
        }

        /** A worker thread's result, handed to the main thread. */
        public void postMessage (Message msg) {
            // The handler was created on the main thread in onActivityCreated, so this queues the
            // message for that thread's looper whichever thread calls it.
            messageHandler.sendMessage(msg);
        }

        /** Saves the picture at fileName (its address) into folder, off the main thread. */
        public void savePicture (String folder, String fileName, String extension) {
            new GalleryFragment$4(this, folder, fileName, extension).start();
        }

        /** Shows the bars. */
        public void showBars () {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            isShowing = true;
        }

        /** Hides the bars: the picture alone. */
        public void hideBars () {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            isShowing = false;
        }

    @Override
        public void onActivityCreated (Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Must run before FavoriteDao is built, because the DAO is given messageHandler.
            initHandler();
            // The arguments must carry a "listEntity"; the lines that follow dereference it
            // without a null check.
            entity = (InfoListEntity) getArguments().getSerializable("listEntity");
            title = entity.getInfotitle();
            url = entity.getUrl();
            // The item's time must be a decimal number string, or Long.parseLong throws a
            // NumberFormatException.
            date = RequestLoader.formatTime(Long.parseLong(entity.getTime()));
            source = entity.getSource();
            content = entity.getTitleSubtext();
            titleText.setText(title);
            dateText.setText(date);
            sourceText.setText(source);
            favoriteDao = new FavoriteDao(getActivity(), messageHandler);
            // Runs after title and content are set, because initGallery copies them into every
            // PhotoInfo.
            initGallery();
        }

    @Override
        public void onClick (View v) {
            if (v == backButton) {
                onBack();
            } else if (v == saveButton) {
                // Saves the visible picture into the "gallery/" folder under BASE_PATH.
                // GalleryFragment$4 appends ".png" unless the file name already ends with it.
                savePicture(AppConfig.BASE_PATH + "gallery/", imageUrls.get(currentIndex), ".png");
            } else if (v == shareButton) {
                // Downloads the picture in the background; MessageHandler opens the share sheet
                // when what 3 arrives.
                new GalleryFragment$3(this, imageUrls.get(currentIndex)).start();
            } else if (v == favButton) {
                if (isFavorite) {
                    // Removal is keyed by the item id.
                    favoriteDao.removeFavorite(entity.getInfoId());
                } else {
                    // A row of its own, apart from the item's cached list row.
                    entity.setId(0);
                    favoriteDao.addFavorite(entity);
                }
                // The mark, the button text and the toast change straight away, without waiting
                // for the DAO call to complete.
                isFavorite = !isFavorite;
                favButton.setText(isFavorite ? R.string.gallery_faved : R.string.gallery_fav);
                ToastHelper.getInstance().show(getString(isFavorite ? R.string.gallery_fav_added : R.string.gallery_fav_removed), getActivity());
            } else if (v == commentButton) {
                Intent intent = new Intent(getActivity(), CommentListActivity.class);
                intent.putExtra("titleid", entity.getInfoId());
                intent.putExtra("resourceid", entity.getResourceId());
                // Opens the comment list for this item, keyed by its info id and resource id.
                intent.putExtra("ctype", "3");
                startActivity(intent);
            }
        }

    @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.gallery_fragment, container, false);
            initViews();
            return rootView;
        }

    @Override
        public void onDestroy () {
            // Drops any queued results so that a download finishing after destruction has no
            // effect; handleMessage still checks for a cleared reference as well.
            messageHandler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }

    @Override
        /** The favourite mark as it stands now (it may have changed elsewhere). */
        public void onResume () {
            super.onResume();
            // Reads the mark again on every resume, because it may have changed on another screen.
            isFavorite = favoriteDao.isFavorite(entity.getInfoId());
            favButton.setText(isFavorite ? R.string.gallery_faved : R.string.gallery_fav);
        }

    /**
     * A static nested class, so it holds no implicit reference to the fragment; the fragment is
     * reached only through activityRef.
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
                /** what 1 saved (obj the folder), 0 not saved, 3 the picture to share is ready (obj its path). */
                public void handleMessage (Message msg) {
                    GalleryFragment fragment = activityRef.get();
                    // Returns quietly if the fragment has been collected or detached, because
                    // getString and the toast both need an attached activity.
                    if (fragment == null || fragment.getActivity() == null) {
                        return;
                    }
                    if (msg.what == 3) {
                        OnekeyShare share = new OnekeyShare();
                        share.setText(fragment.title);
                        share.setTitleUrl(fragment.url);
                        share.setUrl(fragment.url);
                        share.setImagePath((String) msg.obj);
                        share.show(fragment.getActivity());
                    } else {
                        // With what 1, the saved text is formatted with the folder in msg.obj.
                        // Every other what, including 0, shows the save-failed text.
                        ToastHelper.getInstance().show(msg.what == 1 ? fragment.getString(R.string.gallery_saved, msg.obj)
                                : fragment.getString(R.string.gallery_save_failed), fragment.getActivity());
                    }
                }
    }
}
