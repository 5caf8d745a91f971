/*
 * Paged message list with pull-to-refresh and automatic load-more, backed by InfoDbService.
 * onActivityCreated calls initViews, then initListeners, which creates the handler and the
 * presenter, and then reload. A reload posts the cached messages through loadSaved and requests
 * the newest page. Every result arrives at the handler under InfoDbService.flag, and updateList
 * then replaces the rows (on refresh) or appends to them (on load-more). Load-more passes the last
 * row's sendtime as a cursor. When the item screen returns with "readok", the item is marked read
 * in both the database and the list.
 */
package com.eldero.android.product.components.base.list;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.base.database.InfoDbService;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class InfoListFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    @ViewInject(R.id.top_rl)
    public RelativeLayout topLayout;
    @ViewInject(R.id.top_title_txt)
    public TextView titleText;
    @ViewInject(R.id.list)
    public SingleLayoutListView listView;
    @ViewInject(R.id.message_nodata_layout)
    public LinearLayout noDataLayout;

    @ViewInject(R.id.top_back_rl)
    private RelativeLayout backLayout;
    @ViewInject(R.id.top_back_img)
    private ImageView backImg;
    @ViewInject(R.id.top_arrow_back_img)
    private ImageView arrowBackImg;

    protected InfoListAdapter adapter;
    protected ArrayList<InfoListEntity> items = new ArrayList<InfoListEntity>();
    protected ArrayList<InfoListEntity> newItems = new ArrayList<InfoListEntity>();
    private boolean hasNoData = false;

    /**
     * Exactly one of isRefresh and isLoadMore is true. reload sets the refresh mode, onLoad sets
     * the load-more mode, and updateList and requestData both branch on them.
     */
    protected boolean isRefresh = true;
    protected boolean isLoadMore = false;
    /**
     * The sendtime cursor sent to the server. It is empty for a refresh, which asks for the newest
     * page.
     */
    protected String lastTime = "";
    /**
     * Set to 1 for a refresh or 2 for load-more. It is sent as the request id and comes back to
     * InfoDbService.onFailure, which picks the fallback from it.
     */
    protected int requestType = 1;
    protected int pageNo = 1;
    /**
     * Index of the row that onActivityResult replaces with the returned item.
     */
    protected int selectedPosition;
    protected boolean showBackButton = true;
    protected boolean isSlideMenu = true;

    protected InfoDbService presenter;

    public Handler handler;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.infolist, container, false);
        ViewUtils.inject(this, rootView);
        // Decides whether the back control toggles the slide menu or finishes the activity, and
        // which back icon is shown.
        if(this.getActivity() instanceof SlideMenuActivity){
            isSlideMenu = true;
        }else {
            isSlideMenu = false;
        }
        // The top bar shows only when this fragment is no page of a parent's pager.
        if(!(container instanceof ViewPager)){
            showBackButton = true;
        }else {
            showBackButton = false;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
        // reload needs the presenter and the list listeners, so it must come after the two init
        // calls.
        reload();
    }

    private void initViews () {
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        // Refreshing keeps the scroll position; it does not jump to the first row.
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);

        titleText.setText(R.string.message_title);
        if(isSlideMenu){
            backImg.setVisibility(View.VISIBLE);
        }else {
            arrowBackImg.setVisibility(View.VISIBLE);
        }

        if(showBackButton){
            topLayout.setVisibility(View.VISIBLE);
        }else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    public void initListeners () {
        handler = new Handler() {
            @Override
            public void handleMessage (Message msg) {
                super.handleMessage(msg);
                // Filters on InfoDbService.flag. Both the cached-page thread and the network
                // callbacks post under this value with an ArrayList as obj.
                if (msg.what == InfoDbService.flag) {
                    newItems = (ArrayList<InfoListEntity>) msg.obj;
                    updateList();
                }
            }
        };
        adapter = new InfoListAdapter(items, getActivity());
        listView.setAdapter(adapter);
        // Created after the handler, because the presenter keeps the handler it is given here.
        presenter = new InfoDbService(getActivity(), handler);
        listView.setOnItemClickListener(itemClickListener);
        /* 下拉刷新监听器 */
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh () {
                reload();
            }
        });
        /* 加载更多监听器 */
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
            @Override
            public void onLoad () {
                // Switches to load-more mode before requesting, so requestData sends the last
                // row's sendtime and updateList appends instead of clearing.
                isLoadMore = true;
                isRefresh = false;
                requestData();
            }
        });
        backLayout.setOnClickListener(this);
    }

    /**
     * 加载元素
     */
    public void reload () {
        listView.showRefreshing();
        isRefresh = true;
        isLoadMore = false;
        pageNo = 1;
        // The cached rows are requested first and then the newest server page. Both arrive in
        // refresh mode and each clears the list, so whichever arrives last is what stays shown.
        presenter.loadSaved();
        requestData();
    }

    /**
     * 请求list数据
     */
    public void requestData () {
        // Reset on every call, so a refresh never reuses the previous cursor.
        lastTime = "";
        if (isRefresh) {
            requestType = 1;
        } else if (isLoadMore) {
            if (items.size() > 0) {
                // Uses the sendtime of the last row shown as the cursor, so the next page holds
                // the messages sent before it. An empty list sends an empty cursor.
                lastTime = items.get(items.size() - 1).getSendtime();
            }
            requestType = 2;
        }
        presenter.requestPage(lastTime, requestType);
    }

    /* Item的点击监听器 */
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        }
    };

    protected void updateList () {
        if (isRefresh) {
            // Only a refresh clears the list; a load-more keeps the existing rows and appends to
            // them.
            items.clear();
        }
        items.addAll(newItems);
        if (hasNoData) {
            if (items.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

        // A full page keeps load-more on, and a shorter or missing page turns it off. For example,
        // if PAGE_SIZE were 10, a page of 10 keeps loading and a page of 7 ends it.
        if (newItems != null && newItems.size() >= AppConstants.PAGE_SIZE) {
            listView.setCanLoadMore(true);
            listView.setAutoLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
            listView.setAutoLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // Both completion calls run whichever mode produced the page, so neither spinner is left
        // running.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 33 and 44 are accepted; GalleryFragment.onBack sends 33.
        if ((resultCode == 33 || 44 == resultCode) && data != null) {
            String retrunStr = data.getStringExtra("result");
            if ("readok".equals(retrunStr)) {
                InfoListEntity entity = (InfoListEntity) data.getSerializableExtra("listEntity");
                if (entity.isRead()) {
                    // Sets the read flag on every stored row with this info id, then swaps the
                    // returned item into the row at selectedPosition so the list shows it read.
                    presenter.markRead(entity.getInfoId());
                    items.remove(selectedPosition);
                    items.add(selectedPosition, entity);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.top_back_rl:
                // In the slide menu the back control opens or closes the menu; anywhere else it
                // closes the activity.
                if(isSlideMenu){
                    ((SlideMenuActivity) getActivity()).toggleMenu();
                }else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }
}
