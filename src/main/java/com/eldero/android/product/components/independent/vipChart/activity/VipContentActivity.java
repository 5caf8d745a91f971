package com.eldero.android.product.components.independent.vipChart.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.astuetz.PagerSlidingTabStrip;
import com.eldero.android.platform.widget.dragtoplayout.DragTopLayout;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.independent.vipChart.model.VipChartModel;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;
import com.eldero.android.product.components.independent.vipChart.request.VipChatRequester;
import com.eldero.android.product.components.independent.vipChart.request.VipMessageCallback;

import java.util.List;

/**
 * Screen with a draggable header, a tabbed ViewPager and a comment box. It also receives clicks
 * and requester and message callbacks.
 */
public class VipContentActivity extends FragmentActivity implements View.OnClickListener,
        VipChatRequester.VipActionListener, VipMessageCallback.RequestCallback {
    DragTopLayout dragLayout;
    EditText commentEdit;
    /**
     * downloadUrl and fileName are read by VipContentActivity$5 when its thread runs, so set them
     * before starting it.
     */
    String downloadUrl;
    String fileName;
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
    /**
     * Index of the selected tab. It starts at the first tab.
     */
    private int selectedTab = 0;
    /**
     * isFirstLoad turns false on the first touch that happens while scrollY <= maxScrollY. Both
     * start at 0, so the very first touch qualifies.
     */
    boolean isFirstLoad = true;
    int scrollY = 0;
    int maxScrollY = 0;

    static {
        fixHelper.fixfunc(new int[]{654, 655, 656, 657, 658, 659, 660, 661, 662, 663, 664, 665, 666, 667, 668, 669, 670});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Lets VipContentActivity$3 call the private showVipInfo after it stores the message payload
     * in vipInfo.
     */
    static void access$2600(VipContentActivity activity, VipInfoListEntity entity) {
        activity.showVipInfo(entity);
    }

    private native String buildUrl(String str, String str2);

    private native void loadImage(ImageView imageView, String str, String str2);

    private native void showVipInfo(VipInfoListEntity vipInfoListEntity);

    public native void initData();

    public native void stopScrolling();

    @SuppressLint({"HandlerLeak"})
    public native void initHandler();

    public native void initListeners();

    @Override
    public native void onClick(View view);

    @TargetApi(20)
    private native void initWindow();

    @Override
    protected native void onCreate(Bundle bundle);

    private native void initViews();

    private native List<String> getTabTitles();

    private native List<Fragment> getFragments();

    private native void setupViewPager();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    public native boolean onCreateOptionsMenu(Menu menu);
}
