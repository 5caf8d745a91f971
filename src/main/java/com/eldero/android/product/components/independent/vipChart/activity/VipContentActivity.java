/*
 * Screen for one entry: a header inside a drag layout with title, issue number, author, time,
 * likes, introduction and avatar, above a pager whose two tabs hold the entry's content list and
 * the live messages. onCreate builds everything in a fixed order, shows any copy of the entry
 * found in the local database, and asks the server for the details. A modeLoading message reaching
 * the handler calls showVipInfo again with the new entry. The bottom bar shares, likes, sends a
 * message or downloads the attached file. Package-private fields are shared with the numbered
 * listener and thread classes.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.astuetz.PagerSlidingTabStrip;
import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.vipChart.adapter.VipInfoAdapter;
import com.eldero.android.product.components.independent.vipChart.fragment.VipLiveFragment;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoStore;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;
import com.eldero.android.platform.widget.dragtoplayout.DragTopLayout;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.independent.vipChart.model.VipChartModel;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;
import com.eldero.android.product.components.independent.vipChart.request.VipChatRequester;
import com.eldero.android.product.components.independent.vipChart.request.VipMessageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipContentActivity extends FragmentActivity implements View.OnClickListener,
        VipChatRequester.VipActionListener, VipMessageCallback.RequestCallback {
    /**
     * Collapsed and re-enabled by the comment box's touch listener.
     */
    DragTopLayout dragLayout;
    EditText commentEdit;
    String downloadUrl;
    String fileName;
    /**
     * Passed to VipChartModel; VipContentActivity$3 handles what arrives.
     */
    public Handler handler;
    private ImageView shareView;
    private String shareUrl;
    private UserInfoEntity userInfo;
    protected Bundle extras;
    private TextView titleView;
    private TextView numView;
    private TextView authorView;
    private TextView timeView;
    private ImageView backView;
    private TextView countView;
    private TextView introView;
    private String title;
    private String keyword;
    private String author;
    private String url;
    private String imageUrl;
    private String content;
    private int pageIndex;
    private int pageSize;
    private ImageView avatarView;
    /**
     * First the copy from the local database, if any, then replaced by each modeLoading message.
     */
    VipInfoListEntity vipInfo;
    private String vipId;
    protected VipChartModel vipModel;
    private LinearLayout likeLayout;
    private LinearLayout commentLayout;
    private LinearLayout shareLayout;
    private ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    RelativeLayout tabContainer;
    private RelativeLayout titleLayout;
    private RelativeLayout bottomBarLayout;
    private PagerSlidingTabStrip tabStrip;
    private int selectedTab = 0;
    boolean isFirstLoad = true;
    /**
     * Set by stopScrolling and compared with maxScrollY by the comment box's listener. maxScrollY
     * starts at 0 and nothing in this class changes it, so that listener acts only when the list
     * is at its top.
     */
    int scrollY = 0;
    int maxScrollY = 0;

    static {
        fixHelper.fixfunc(new int[]{654, 655, 656, 657, 658, 659, 660, 661, 662, 663, 664, 665, 666, 667, 668, 669, 670});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Bridge that lets the handler call the private showVipInfo.
     */
    static void access$2600(VipContentActivity activity, VipInfoListEntity entity) {
        activity.showVipInfo(entity);
    }

    /** The address a message (text) goes to in the room vipId. */
    private String buildUrl(String vipId, String text) {
        // Without a logged-in user the id is empty and a fixed name stands in for the user name;
        // the message text goes into the URL as well.
        return ApiClient.getInstance().getVipSendUrl(vipId, userInfo == null ? "" : userInfo.getUserId(),
                userInfo == null ? "\u6e38\u5ba2" : userInfo.getUserName(), text);
    }

    /** A picture (imageUrl) into the view, the view's word (description) kept for it. */
    private void loadImage(ImageView imageView, String imageUrl, String description) {
        imageView.setContentDescription(description);
        // The listener sets the bitmap itself once loading completes.
        ImageLoadHelper.loadImage(imageUrl, imageView, new VipContentActivity$4(this));
    }

    /** The entry in the header and in the content page. */
    private void showVipInfo(VipInfoListEntity vipInfoListEntity) {
        title = vipInfoListEntity.getTitle();
        author = vipInfoListEntity.getAuthor();
        url = vipInfoListEntity.getUrl();
        imageUrl = vipInfoListEntity.getHeadurl();
        content = vipInfoListEntity.getIntro();
        // Sharing uses the entry's own URL.
        shareUrl = url;
        downloadUrl = vipInfoListEntity.getFileurl();
        // the folder the attached file is saved in
        fileName = AppConfig.BASE_PATH + "vip/";
        titleView.setText(title);
        // The issue number is wrapped in fixed text before and after it.
        numView.setText("\u7b2c" + vipInfoListEntity.getVipid() + "\u671f");
        authorView.setText(author);
        timeView.setText(vipInfoListEntity.getTime());
        countView.setText(vipInfoListEntity.getCount() + "\u4eba\u8d5e");
        introView.setText(content);
        loadImage(avatarView, imageUrl, author);
        // The content tab gets a one-entry list. Fragment 0 must be the ListFragment from
        // getFragments, so pagerAdapter has to exist already, which is why onCreate calls this
        // only after setupViewPager.
        ArrayList<VipInfoListEntity> entries = new ArrayList<VipInfoListEntity>();
        entries.add(vipInfoListEntity);
        ((ListFragment) ((TabAdapter) pagerAdapter).fragments.get(0)).setListAdapter(new VipInfoAdapter(entries, this));
    }

    /** The room from the extras: the entry kept here at once, then the server's. */
    public void initData() {
        // The intent must carry extras; vip_id keys the local lookup, every server request and the
        // live tab.
        extras = getIntent().getExtras();
        vipId = extras.getString("vip_id");
        title = extras.getString("title");
        keyword = extras.getString("keyword");
        // May be null for a guest, and buildUrl falls back when it is; onResume reads it again.
        userInfo = new UserInfoLoader(this, null).getUserInfo();
        pageIndex = 1;
        pageSize = AppConstants.PAGE_SIZE;
        // Entry stored locally under vipId, read from the jmportal.db database at version 3; a hit
        // is shown by onCreate before any reply arrives.
        vipInfo = new VipInfoStore(this, DbUtils.create(this, "jmportal.db", 3, null)).findVipInfo(vipId);
        // Requests the details URL for vipId through the model, which holds the handler.
        vipModel.loadVipInfo(ApiClient.getInstance().getVipDetailUrl(vipId));
    }

    /** Stops the shown page's list where it is; scrollY tells how far it is from its top. */
    public void stopScrolling() {
        // The fragment of the shown tab is cast to ListFragment and its list view taken, so that
        // fragment's view must already exist.
        ListView list = ((ListFragment) ((TabAdapter) pagerAdapter).fragments.get(viewPager.getCurrentItem())).getListView();
        // A zero-distance smooth scroll halts a running fling.
        list.smoothScrollBy(0, 0);
        // Rough offset that counts 1000 for each row above the first visible one. First visible
        // row 2 with its top at -150 gives 2150; an empty list counts as 0, and so does the top of
        // the list.
        scrollY = list.getChildCount() == 0 ? 0 : list.getFirstVisiblePosition() * 1000 - list.getChildAt(0).getTop();
    }

    @SuppressLint({"HandlerLeak"})
    public void initHandler() {
        // Created in onCreate on the UI thread, so handleMessage runs there too.
        handler = new VipContentActivity$3(this);
    }

    public void initListeners() {
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        findViewById(R.id.vip_download).setOnClickListener(this);
        // Touching the comment box halts the list and may collapse the header.
        commentEdit.setOnTouchListener(new VipContentActivity$1(this));
    }

    @Override
    public void onClick(View view) {
        // The last branch catches every other registered view, which leaves only the download
        // button. It does nothing until an entry with a file URL has been shown.
        if (view == backView) {
            finish();
        } else if (view == shareView || view == shareLayout) {
            OnekeyShare share = new OnekeyShare();
            // Share platforms are authorized without single sign-on.
            share.disableSSOWhenAuthorize();
            share.setTitleUrl(shareUrl);
            share.setText(title + " " + shareUrl);
            share.setUrl(shareUrl);
            share.show(this);
        } else if (view == likeLayout) {
            // A like goes through the same model call as the details request, with the praise URL
            // for vipId.
            vipModel.loadVipInfo(ApiClient.getInstance().getVipPraiseUrl(vipId));
        } else if (view == commentLayout) {
            String text = commentEdit.getText().toString().trim();
            // Blank input sends nothing; the box is emptied only when the handler gets what 444.
            if (text.length() > 0) {
                new AppUtils().hideSoftInput(this);
                vipModel.sendChatMessage(text, buildUrl(vipId, text));
            }
        } else if (downloadUrl != null && downloadUrl.length() > 0) {
            new VipContentActivity$5(this).start();
        }
    }

    /** The status bar lies over the room's header. */
    @TargetApi(20)
    private void initWindow() {
        // The flag exists from API 19; older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vip_content);
        initWindow();
        initViews();
        initHandler();
        // The model needs the handler, so initHandler must run first; initData then needs the
        // model.
        vipModel = new VipChartModel(this, handler);
        // Must run before setupViewPager, because getFragments passes vipId to the live tab.
        initData();
        initListeners();
        setupViewPager();
        // Only a locally stored entry is shown here; otherwise the header stays empty until a
        // modeLoading message arrives.
        if (vipInfo != null) {
            showVipInfo(vipInfo);
        }
    }

    private void initViews() {
        dragLayout = (DragTopLayout) findViewById(R.id.vip_drag);
        commentEdit = (EditText) findViewById(R.id.vip_comment_edit);
        shareView = (ImageView) findViewById(R.id.vip_share);
        titleView = (TextView) findViewById(R.id.vip_title);
        numView = (TextView) findViewById(R.id.vip_num);
        authorView = (TextView) findViewById(R.id.vip_author);
        timeView = (TextView) findViewById(R.id.vip_time);
        backView = (ImageView) findViewById(R.id.vip_back);
        countView = (TextView) findViewById(R.id.vip_count);
        introView = (TextView) findViewById(R.id.vip_intro);
        avatarView = (ImageView) findViewById(R.id.vip_avatar);
        likeLayout = (LinearLayout) findViewById(R.id.vip_like);
        commentLayout = (LinearLayout) findViewById(R.id.vip_comment);
        shareLayout = (LinearLayout) findViewById(R.id.vip_share_layout);
        viewPager = (ViewPager) findViewById(R.id.vip_pager);
        tabContainer = (RelativeLayout) findViewById(R.id.vip_tab_container);
        titleLayout = (RelativeLayout) findViewById(R.id.vip_title_layout);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.vip_bottom_bar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.vip_tabs);
    }

    private List<String> getTabTitles() {
        // Titles in the same order as getFragments, content tab first.
        return Arrays.asList("\u5185\u5bb9", "\u76f4\u64ad");
    }

    /** The entry's content (filled when it comes) and the live messages. */
    private List<Fragment> getFragments() {
        Bundle args = new Bundle();
        args.putString("vip_id", vipId);
        Fragment live = new VipLiveFragment();
        live.setArguments(args);
        // Index 0 is the plain list filled by showVipInfo, index 1 the live messages for vipId.
        return Arrays.asList(new ListFragment(), live);
    }

    private void setupViewPager() {
        pagerAdapter = new TabAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The tab strip takes the pager's page listener for itself and passes events on, so this
        // listener is set on the strip.
        tabStrip.setOnPageChangeListener(new VipContentActivity$2(this));
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen is paused.
        new AppUtils().hideSoftInput(this);
    }

    /** A user who logged in meanwhile sends under his name. */
    @Override
    protected void onResume() {
        super.onResume();
        userInfo = new UserInfoLoader(this, null).getUserInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /** The tabs' pages. */
    class TabAdapter extends FragmentPagerAdapter {
        /**
         * Pages in the order given; getPageTitle uses the same index into getTabTitles.
         */
        final List<Fragment> fragments;

        TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles().get(position);
        }
    }
}
