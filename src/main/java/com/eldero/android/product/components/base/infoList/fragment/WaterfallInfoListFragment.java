/*
 * A Fragment that shows one category's items in a waterfall grid with pull-to-refresh, load-more,
 * a title bar and a network prompt. onActivityCreated reads the resourceid and title arguments,
 * builds the handler, model and adapter, sets up the top bar and listeners, binds
 * NetworkStateService and requests page 1. Results come back through the handler, which rebuilds
 * entities, hands them to the adapter and records pageIndex. Refresh asks the model for page 1,
 * and load-more asks for pageIndex + 1. A tapped item is opened for a result, and a "readok"
 * result replaces that row.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.TopPromptMessage;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.platform.widget.waterfall.WaterfallListView;
import com.eldero.android.product.application.control.receiver.NetworkStateService;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoSimpleAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * Grid version of the list screen, built on a WaterfallListView. NewApi lint is silenced
 * class-wide, so calls above the minimum SDK need their own version guard.
 */
@SuppressLint("NewApi")
public class WaterfallInfoListFragment extends Fragment implements View.OnClickListener, TopPromptMessage.PromptListener {

    // 网络状态服务
    private NetworkStateService networkService;

    protected View rootView;

    /**
     * These fields stay null until xUtils injection binds them by id from the inflated layout, so
     * none can be final.
     */
    @ViewInject(R.id.top_btn_rl)
    public RelativeLayout topButtonLayout;

    @ViewInject(R.id.top_setting_btn)
    public ImageView settingButton;

    @ViewInject(R.id.top_rl)
    public RelativeLayout topLayout;

    @ViewInject(R.id.top_back_rl)
    private RelativeLayout topBackLayout;
    
    @ViewInject(R.id.top_back_img)
    private ImageView topBackImage;

    @ViewInject(R.id.top_arrow_back_img)
    private ImageView topArrowBackImage;
    
    @ViewInject(R.id.top_title_txt)
    public TextView titleText;

    @ViewInject(R.id.list_nodata_layout)
    public LinearLayout noDataLayout;

    @ViewInject(R.id.list)
    public WaterfallListView waterfallList;

    @ViewInject(R.id.list_topmessage)
    public TopPromptMessage topPromptMessage;

    /**
     * Feeds waterfallList from entities. cachedEntities is a separate list.
     */
    protected InfoSimpleAdapter adapter;

    public Handler handler;

    protected InfoListModel model;
    /**
     * Set by the item click listener and read by handleIntent to pick the row to replace.
     */
    protected int position;
    /**
     * From the "resourceid" argument; every model request uses it.
     */
    protected String categoryId;
    /**
     * Rows the adapter shows; page 1 replaces them and later pages append to them.
     */
    protected ArrayList<InfoListEntity> entities = new ArrayList<InfoListEntity>();
    protected ArrayList<InfoListEntity> cachedEntities = new ArrayList<InfoListEntity>();
    /**
     * Cleared by the handler on its first page, which then schedules the delayed refresh and
     * leaves the empty view untouched.
     */
    protected boolean firstLoad = true;
    /**
     * True from loadMore until the next result message other than STATE_NONE.
     */
    protected boolean loading = false;
    /**
     * Pages are counted from 1.
     */
    protected int pageIndex = 1;
    protected String keyword = "";
    protected String sortField = "";
    protected String sortOrder = "";
    protected int pageSize = 1;
    protected String searchText = "";
    /**
     * Only the first page reads it; false skips the follow-up refresh.
     */
    protected boolean autoRefresh = true;
    protected boolean showTitle = true;
    private int state = 0;
    /**
     * Changed only via access$2400, which lets the connection's callbacks record the bind state.
     */
    private boolean serviceBound = false;

    /**
     * Delivered on the main thread by the platform. Both bodies are native and registered in the
     * static block inside this class.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        static {
            fixHelper.fixfunc(new int[]{4091, 4092});
            // Build.VERSION.SDK_INT is never below 1 on a device, so this branch does not run.
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a NetworkStateService.LocalBinder for this cast to succeed.
            access$2300(WaterfallInfoListFragment.this, ((NetworkStateService.LocalBinder) service).getService());
            access$2400(WaterfallInfoListFragment.this, true);
            // Runs last, after access$2300 has stored the service that access$2100 returns.
            access$2100(WaterfallInfoListFragment.this).setListener(new WaterfallInfoListFragment$5$1(WaterfallInfoListFragment.this));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            access$2400(WaterfallInfoListFragment.this, false);
            // Only the fragment's own references are cleared here.
            access$2300(WaterfallInfoListFragment.this, null);
        }
    };

    // 向热修复框架注册本地方法
    static {
        // Runs once at class load, before any native method of this fragment can be called.
        fixHelper.fixfunc(new int[]{756, 757, 758, 759, 760, 761, 762, 763, 764, 765, 766, 767, 768, 769});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Bridges to private fields for nested classes. The two setters hand back the value they
     * wrote.
     */
    static NetworkStateService access$2100(WaterfallInfoListFragment fragment) {
        return fragment.networkService;
    }

    static NetworkStateService access$2300(WaterfallInfoListFragment fragment, NetworkStateService service) {
        fragment.networkService = service;
        return service;
    }

    static boolean access$2400(WaterfallInfoListFragment fragment, boolean bound) {
        fragment.serviceBound = bound;
        return bound;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false, since the fragment manager attaches rootView itself.
        rootView = inflater.inflate(R.layout.infolist_waterfall, container, false);
        // Binds every @ViewInject field from rootView; none of them can be used before this call.
        ViewUtils.inject(this, rootView);
        // A column's tab (a page of its ViewPager) has no title bar (support-v4 r7: no getParentFragment).
        showTitle = !(container instanceof ViewPager);
        return rootView;
    }

    public void initTopBar() {
        // Relies on showTitle set in onCreateView. Inside SlideMenuActivity the menu buttons show;
        // elsewhere only the arrow back image shows.
        topLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof SlideMenuActivity) {
            topBackImage.setVisibility(View.VISIBLE);
            topButtonLayout.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
        } else {
            topArrowBackImage.setVisibility(View.VISIBLE);
        }
    }

    public void initListeners() {
        // The refresh listener asks for page 1, and the load-more listener calls loadMore.
        waterfallList.setRefreshListener(new WaterfallInfoListFragment$4(this));
        waterfallList.setLoadMoreListener(new WaterfallInfoListFragment$3(this));
    }

    /**
     * Page 1's result arrives with what 1, which clears entities before the rows are added.
     */
    protected void loadData() {
        // The cached page first; the handler then refreshes from the server.
        model.loadEntries(categoryId, 1);
    }

    public void handleIntent(Intent data) {
        // Swaps the row at position for the returned entity and hands the same list back to the
        // adapter; the row count is unchanged.
        entities.set(position, (InfoListEntity) data.getSerializableExtra("listEntity"));
        adapter.setItems(entities);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must be non-null and carry resourceid and title.
        categoryId = bundle.getString("resourceid");
        titleText.setText(bundle.getString("title"));
        // initViews runs first because it creates the handler, model and adapter that the later
        // steps rely on; loadData runs last, once everything is wired.
        initViews();
        initTopBar();
        initListeners();
        setupListeners();
        bindNetworkService();
        loadData();
    }

    /**
     * The handler built here holds the fragment until its pending messages have been handled.
     */
    @SuppressLint("HandlerLeak")
    public void initViews() {
        // Built on the main thread, so its messages are handled there.
        handler = new WaterfallInfoListFragment$1(this);
        // The model reports every result by sending messages to this handler.
        model = new InfoListModel(getActivity(), handler);
        adapter = new InfoSimpleAdapter(entities, getActivity());
        waterfallList.setAdapter(adapter);
        // Load-more stays disabled until a full page arrives.
        waterfallList.setCanLoadMore(false);
    }

    private void bindNetworkService() {
        // Checked before binding so that an offline start shows the prompt without waiting for the
        // service.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            new WaterfallInfoListFragment$5$1(this).onStateChanged(false);
        }
        // BIND_AUTO_CREATE creates the service when needed; the connection callbacks come later.
        getActivity().bindService(new Intent(getActivity(), NetworkStateService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public void loadMore() {
        // Example: pageIndex 3 requests page 4, and the handler sets pageIndex to 4 once that page
        // arrives.
        loading = true;
        model.refreshList(categoryId, pageIndex + 1);
    }

    public void setupListeners() {
        topBackLayout.setOnClickListener(this);
        topButtonLayout.setOnClickListener(this);
        topPromptMessage.setRightImgClickListener(this);
        // A tap records position, marks the item read and opens it with request code 1.
        waterfallList.setOnItemClickListener(new WaterfallInfoListFragment$2(this));
    }

    @Override
    public void onClick(View view) {
        // Back opens the left menu inside SlideMenuActivity and otherwise finishes the activity.
        if (view.getId() == R.id.top_back_rl) {
            if (getActivity() instanceof SlideMenuActivity) {
                ((SlideMenuActivity) getActivity()).showLeftMenu();
            } else {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.top_btn_rl) {
            ((SlideMenuActivity) getActivity()).showRightMenu();
        }
    }

    @Override
    public void onPromptClicked(String flag) {
        // Any flag other than "hide" does nothing.
        if ("hide".equals(flag)) {
            topPromptMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs result code 33 or 44, non-null data and a result of "readok"; requestCode is not
        // checked.
        if ((resultCode == 33 || resultCode == 44) && data != null && "readok".equals(data.getStringExtra("result"))) {
            handleIntent(data);
        }
    }

    @Override
    public void onDestroy() {
        // True only while the service is connected, and only then is it unbound.
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
        }
        super.onDestroy();
    }

}
