/*
 * Shows the report list with pull-to-refresh and automatic load-more, backed by ReportController.
 * onCreateView injects the views. onActivityCreated then works out the header, creates the handler
 * and then the controller, and requests the classify list and page 0. Controller messages come
 * back to the handler: 123 replaces the list, 234 appends a page, and 111 stores the classify list
 * that is later handed to the want-ask screen. The static pageNumber tracks the last requested
 * page, and the static refreshPending flag lets a later onResume reload page 0.
 */
package com.eldero.android.product.components.interaction.report.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.components.interaction.report.activity.ReportDetailActivity;
import com.eldero.android.product.components.interaction.report.adapter.ReportListAdapter;
import com.eldero.android.product.components.interaction.report.data.ClassifyItem;
import com.eldero.android.product.components.interaction.report.data.ReportController;
import com.eldero.android.product.components.interaction.report.data.ReportEntity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ReportListFragment extends Fragment {
    /**
     * Static, so all instances share one page index. 0 is the first page; refresh resets it and
     * load-more raises it by one.
     */
    public static int pageNumber = 0;

    @ViewInject(R.id.top_rl)
    public RelativeLayout topLayout;

    @ViewInject(R.id.top_btn_rl)
    public RelativeLayout topBtnLayout;

    /**
     * When true, the next onResume reloads page 0 and clears the flag.
     */
    public static boolean refreshPending = false;
    public static boolean refreshNeeded = false;
    /**
     * Static, and reassigned in each onActivityCreated from the private config_info preferences.
     */
    public static SharedPreferences configPrefs;

    @ViewInject(R.id.top_back_rl)
    private RelativeLayout topBackLayout;

    @ViewInject(R.id.top_back_img)
    private ImageView topBackImg;

    @ViewInject(R.id.top_arrow_back_img)
    private ImageView topArrowBackImg;

    @ViewInject(R.id.top_setting_btn)
    private ImageView topSettingBtn;

    @ViewInject(R.id.top_title_txt)
    private TextView topTitleTxt;

    @ViewInject(R.id.revelation_infolist)
    private SingleLayoutListView infoListView;

    @ViewInject(R.id.wantask)
    private RelativeLayout wantAskLayout;

    @ViewInject(R.id.oldask)
    private RelativeLayout oldAskLayout;

    @ViewInject(R.id.report_progressbar)
    private ProgressBar progressBar;

    @ViewInject(R.id.report_nodata)
    private LinearLayout noDataLayout;

    private View rootView;
    private ReportController reportController;
    private ReportListAdapter adapter;
    private Handler handler;
    private UserInfoLoader userModel;
    private boolean isSlidingMenu = true;
    private boolean isRootFragment = true;
    /**
     * Set while page 0 is loading; the refresh listener sends no new request while it is true.
     */
    private boolean isLoading;
    /**
     * Set when a load-more request starts and cleared when its message arrives, so auto load-more
     * sends one request at a time.
     */
    private boolean isLoadingMore;
    private String loginType;

    /**
     * Holds the rows shown. A 123 message replaces it, and loadMore appends into it.
     */
    private ArrayList<ReportEntity> dataList = new ArrayList<>();
    private ArrayList<ReportEntity> moreDataList = new ArrayList<>();
    /**
     * Starts empty, so the want-ask screen gets an empty list if the classify reply has not
     * arrived yet.
     */
    private ArrayList<ClassifyItem> classifyList = new ArrayList<>();

    public ReportListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.report_list, null);
        // ViewUtils.inject fills every @ViewInject field from this view, so those fields can be
        // used only after this call.
        ViewUtils.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isRootFragment = !(rootView.getParent() instanceof ViewPager); // support-v4 r7 has no getParentFragment: a nested page sits in its parent's ViewPager
        isSlidingMenu = getActivity() instanceof SlideMenuActivity;
        configPrefs = this.getActivity().getSharedPreferences("config_info", Context.MODE_PRIVATE);
        loginType = configPrefs.getString("login_type", "4");
        setupViews();
        initListeners();
    }

    @Override
    public void onResume() {
        // reportController exists here because onActivityCreated, which creates it, runs before
        // onResume in the fragment lifecycle.
        if (refreshPending) {
            pageNumber = 0;
            refreshPending = false;
            isLoading = true;
            reportController.requestReportList("10", pageNumber, "");
        }
        super.onResume();
    }

    /**
     * Configures the list, then the header. A sliding-menu host shows the menu image and, unless
     * AppConstants.frameType is 1, the settings button; any other host shows the arrow back image.
     * The header is hidden when the fragment is nested in a ViewPager.
     */
    private void setupViews() {
        infoListView.setCanLoadMore(true);
        infoListView.setAutoLoadMore(true);
        infoListView.setCanRefresh(true);
        infoListView.setMoveToFirstItemAfterRefresh(true);
        // A cache color hint of 0 is transparent, so the list background shows through while
        // scrolling.
        infoListView.setDoRefreshOnUIChanged(false);
        infoListView.setCacheColorHint(0);

        if (isSlidingMenu) {
            topBackImg.setVisibility(View.VISIBLE);
            if (AppConstants.frameType != 1) {
                topBtnLayout.setVisibility(View.VISIBLE);
                topSettingBtn.setVisibility(View.VISIBLE);
            }
        } else {
            topArrowBackImg.setVisibility(View.VISIBLE);
        }
        if (isRootFragment) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // The fragment must be created with arguments, and their title string becomes the header
        // text.
        Bundle bundle = getArguments();
        topTitleTxt.setText(bundle.getString("title"));

        userModel = new UserInfoLoader(getActivity(), null);
    }

    @SuppressLint("HandlerLeak")
    private void initListeners() {
        // Created on the main thread in onActivityCreated, so its messages are handled there and
        // can update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int flag = msg.what;
                if (flag == 123) {
                    // Both branches replace dataList with the new page and rebuild the adapter.
                    // The progress bar is hidden only when the list was empty and the message
                    // carries code 200. A failed request (no list) ends both and keeps the list shown.
                    if (msg.obj == null) {
                        progressBar.setVisibility(View.GONE);
                        infoListView.onRefreshComplete();
                    } else if (dataList.size() == 0 && msg.getData().getInt("code", 0) == 200) {
                        progressBar.setVisibility(View.GONE);
                        dataList = (ArrayList<ReportEntity>) msg.obj;
                        initAdapter();
                        infoListView.onRefreshComplete();
                    } else {
                        dataList = (ArrayList<ReportEntity>) msg.obj;
                        initAdapter();
                        infoListView.onRefreshComplete();
                    }
                    // After a failed load, dataList keeps its old rows, so the no-data view
                    // matches what is still shown.
                    if (dataList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    isLoading = false;
                } else if (flag == 234) {
                    // obj is null when the request failed, and loadMore uses that to step the page
                    // back.
                    moreDataList = (ArrayList<ReportEntity>) msg.obj;
                    loadMore();
                    isLoadingMore = false;
                    infoListView.onLoadMoreComplete();
                } else if (flag == 111) {
                    // The want-ask click later passes this list on to the next screen.
                    classifyList = (ArrayList<ClassifyItem>) msg.obj;
                }
            }
        };

        // The controller sends its results to the handler, so it is built after the handler.
        reportController = new ReportController(this.getActivity(), handler);

        // Shown before the first requests; the 123 branch hides it again.
        progressBar.setVisibility(View.VISIBLE);
        reportController.requestClassify();
        requestFirstPage();

        // 点击item
        infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Data rows start at position 1, so position p maps to dataList index p - 1. With
                // 10 items, positions 1 to 10 open reports 0 to 9, and position 11, past the data,
                // is ignored.
                if (position >= dataList.size() + 1)
                    return;
                ReportEntity report = dataList.get(position - 1);
                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("reportEntity", report);
                ReportListFragment.this.getActivity().startActivity(intent);
            }
        });

        infoListView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 0 unless the first page is still loading. Otherwise it just
                // ends the refresh indicator.
                if (!isLoading) {
                    // Resetting to 0 before the request makes a later load-more count on from the
                    // first page.
                    pageNumber = 0;
                    reportController.requestReportList("10", pageNumber, "");
                } else {
                    infoListView.onRefreshComplete();
                }
            }
        });

        infoListView.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    // The page number is raised before the request, and loadMore lowers it again
                    // on failure. So from page 2 a failed load leaves it at 2, and the next
                    // attempt asks for page 3 again.
                    pageNumber++;
                    reportController.requestReportMore("10", pageNumber, "");
                }
            }
        });

        topBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sliding-menu host toggles its menu; any other host activity is finished.
                if (isSlidingMenu) {
                    ((SlideMenuActivity) getActivity()).toggle();
                } else {
                    getActivity().finish();
                }
            }
        });

        topBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
            }
        });

        wantAskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportWantaskActivity.class);
                intent.putExtra("classifyList", classifyList);
                ReportListFragment.this.getActivity().startActivity(intent);
            }
        });

        oldAskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Reloads from page 0 and marks the first page as loading, which holds off the refresh
     * listener until the 123 message clears the flag.
     */
    private void requestFirstPage() {
        pageNumber = 0;
        reportController.requestReportList("10", pageNumber, "");
        isLoading = true;
    }

    /**
     * Builds a new adapter over the current dataList each time the list is replaced.
     */
    private void initAdapter() {
        adapter = new ReportListAdapter(getActivity(), dataList);
        infoListView.setAdapter(adapter);
    }

    private void loadMore() {
        // A non-empty page is appended in place. An empty page shows a no-more-items toast, and
        // pageNumber stays advanced. A failed request (no page) steps pageNumber back.
        if (moreDataList == null) {
            pageNumber--;
        } else if (moreDataList.size() > 0) {
            dataList.addAll(moreDataList);
            adapter.notifyDataSetChanged();
        } else if (moreDataList.size() == 0) {
            ToastHelper.getInstance().show("没有更多项了", getActivity());
        }
    }
}
