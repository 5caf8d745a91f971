/*
 * Lists names taken from a stop search, or passed in, and opens SmartBusLineActivity for the
 * chosen one. On each onResume it rereads its extras and views, and shows the no-data view when
 * offline. With searchType 0 it creates a handler and a RouteDataModel, searches for the "message"
 * name in the located city, and splits the address of the first bus or subway station result on
 * semicolons. With searchType 1 the names come ready-made from the "search" extra and no search
 * runs.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.R;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.adapter.StationLinesAdapter;
import com.eldero.android.product.components.independent.smartbus.model.search.RouteDataModel;

import java.util.ArrayList;

public class SmartBusStationActivity extends Activity implements View.OnClickListener {

    private String cityName;
    private String message;
    private String title;
    private SingleLayoutListView listView;

    protected boolean canRefresh = true, canLoadMore = true;
    private RelativeLayout backLayout;
    private LinearLayout noDataLayout;
    private StationLinesAdapter adapter;
    private ImageView backArrowImage, settingButton;
    private TextView titleText;
    private Handler handler;
    /**
     * Results from the last MSG_SUCCESS message; only handleStations reads it.
     */
    private ArrayList<PoiInfo> poiList;
    private RouteDataModel stationModel;
    private int searchType = 0;
    /**
     * The rows of the list, kept across resumes. A search with no station result leaves the
     * earlier value in place; on a first run that is the empty array, which leads to the no-data
     * view.
     */
    private String[] stationNames = {};
    private MyApplication application;
    private Intent intent;
    private RelativeLayout topButtonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and data are set up in onResume so that extras delivered through onNewIntent are
        // used.
        setContentView(R.layout.bus_listview);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent in initData return the new extras on the next onResume.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // initData must run before initView, which writes the title into the header, and both must
        // run before the branches below that use the list and no-data views.
        initData();
        initView();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoData();
        } else {
            if (searchType == 0) {
                // The handler and model are only needed for a network search, so searchType 1
                // skips them; requestStations relies on the stationModel set here.
                initHandler();
            }
            refreshData();
        }
        super.onResume();
    }


    /**
     * @Description: 刷新数据
     */
    private void refreshData() {
        // Both paths start the refresh indicator. The handler ends it for a search, and the else
        // branch ends it at once.
        listView.startRefresh();
        if (searchType == 0) {
            requestStations();
        } else {
            listView.setCanRefresh(false);
            listView.onRefreshComplete();
            initAdapter();
        }
    }


    /**
     * @Description: 请求站点数据
     */
    private void requestStations() {
        // Results arrive as a Message to the handler that initHandler passed to RouteDataModel.
        stationModel.searchPoi(0, message, cityName);

    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes other than MSG_SUCCESS and MSG_FAIL are ignored and leave the
                // indicator running.
                if (msg.what == RouteDataModel.MSG_SUCCESS) {
                    listView.setCanRefresh(false);
                    listView.onRefreshComplete();
                    poiList = (ArrayList<PoiInfo>) msg.obj;
                    handleStations();
                } else if (msg.what == RouteDataModel.MSG_FAIL) {
                    listView.setCanRefresh(false);
                    listView.onRefreshComplete();
                    showNoData();
                }
            }
        };
        stationModel = new RouteDataModel(this, handler);
    }

    /**
     * @Description: 无网络或无数据情况下 显示无数据提示
     */
    private void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * @Description: 处理站点数据 显示站点列表
     */
    private void handleStations() {
        for (PoiInfo info : poiList) {
            if (info.type == PoiInfo.POITYPE.BUS_STATION || info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                // Only the first matching result is used; an address of "A;B" gives the rows "A"
                // and "B".
                stationNames = info.address.split(";");
                break;
            }
        }
        // An address holding the text "null" splits into that single word and is treated as no
        // result.
        if (stationNames == null || stationNames.length == 0 || (stationNames.length == 1 && stationNames[0].equals("null"))) {
            showNoData();
        } else {
            initAdapter();
        }

    }

    /**
     * @Description: 初始化适配器
     */
    private void initAdapter() {
        noDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter = new StationLinesAdapter(this, stationNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent(SmartBusStationActivity.this, SmartBusLineActivity.class);
                // pos - 1 maps the list row to stationNames, so row 1 is the first name.
                intent.putExtra("message", stationNames[pos - 1]);
                intent.putExtra("title", stationNames[pos - 1]);
                // SmartBusLineActivity passes type 4 on to its ClassifyFragment as the "type"
                // argument.
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        listView = (SingleLayoutListView) findViewById(R.id.bus_listview);
        listView.setCanLoadMore(false);
        listView.setAutoLoadMore(false);
        // Pull-to-refresh is turned on at every resume and switched off again once results arrive.
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        backLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
        backArrowImage = (ImageView) findViewById(R.id.top_arrow_back_img);
        backArrowImage.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        topButtonLayout = (RelativeLayout) findViewById(R.id.top_btn_rl);
        topButtonLayout.setVisibility(View.VISIBLE);
        settingButton = (ImageView) findViewById(R.id.top_setting_btn);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        settingButton.setVisibility(View.GONE);
        titleText.setText(title);
    }

    /**
     * @Description: 初始化数据
     */
    private void initData() {
        application = (MyApplication) getApplication();
        cityName = (String) application.locationMap.get("city");
        intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
        searchType = intent.getIntExtra("searchType", 0);
        if (searchType == 1) {
            // The "search" extra must be present when searchType is 1; otherwise split is called
            // on null.
            stationNames = intent.getStringExtra("search").split(";");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_rl:
                finish();
                break;
        }
    }
}
