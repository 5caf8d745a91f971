/*
 * Searches for stops matching the "title" extra in the located city and lists them. onCreate runs
 * the setup steps in a fixed order, shows the refresh indicator and starts the search.
 * PoiResultHandler receives the result and calls showPoiList, which keeps only bus and subway
 * stations. A tapped row goes to HistoryItemClickListener, which saves the stop in BusHistoryDao
 * and opens SmartBusStationActivity for it. Several fields are package-private because those two
 * helper classes read and write them directly.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import a.does.not.Exists2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.adapter.StationListAdapter;
import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;
import com.eldero.android.product.components.independent.smartbus.model.search.RouteDataModel;

import java.util.ArrayList;
import java.util.List;

public class SmartBusStationListActivity extends Activity implements View.OnClickListener {

    /**
     * 相关界面控件类
     */
    private RelativeLayout backLayout, topButtonLayout;
    private ImageView backArrowImage, settingButton;
    private TextView titleText;
    /**
     * 历史站点记录有关
     */

    BusHistoryDao historyDao;
    /**
     * Holds the rows of the current results, not the saved history. Each showPoiList call clears
     * and refills it, and list row i+1 shows entry i.
     */
    ArrayList<BusHistoryEntity> historyList = new ArrayList<BusHistoryEntity>();

    /**
     * 站点搜索和适配器
     */
    List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    /**
     * Created by initHandler; it must exist before onCreate calls searchPoi.
     */
    private RouteDataModel stationModel;
    private Handler handler;
    private StationListAdapter adapter;

    /**
     * 上下文，Intent，listView
     */
    private MyApplication application;
    private String cityName, title;
    /**
     * Formats the tap time that HistoryItemClickListener stores with a history entry.
     */
    RequestLoader timeUtil;

    /**
     * Also read by PoiResultHandler, which hides it when a search fails.
     */
    SingleLayoutListView listView;
    LinearLayout noDataLayout;

    private Intent intent;

    static {
        fixHelper.fixfunc(new int[]{23, 24, 25, 26, 27, 28, 29});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /** The keyword is the "title" extra; the city is the located one. */
    private void initData() {
        application = (MyApplication) getApplication();
        cityName = (String) application.locationMap.get("city");
        intent = getIntent();
        title = intent.getStringExtra("title");
        // Created here so the click listener can use it as soon as initListeners attaches it.
        historyDao = new BusHistoryDao(this);
        timeUtil = new RequestLoader();
    }

    private void initView() {
        backLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
        topButtonLayout = (RelativeLayout) findViewById(R.id.top_btn_rl);
        topButtonLayout.setVisibility(View.VISIBLE);
        backArrowImage = (ImageView) findViewById(R.id.top_arrow_back_img);
        backArrowImage.setVisibility(View.VISIBLE);
        settingButton = (ImageView) findViewById(R.id.top_setting_btn);
        settingButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText(title);
        listView = (SingleLayoutListView) findViewById(R.id.bus_listview);
        listView.setCanLoadMore(false);
        // Pull refreshing is off; the indicator is driven only by showRefreshing in onCreate and
        // onRefreshComplete in showPoiList.
        listView.setCanRefresh(false);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
    }

    private void initHandler() {
        handler = new PoiResultHandler(this);
        stationModel = new RouteDataModel(this, handler);
    }

    /**
     * Package-private so that PoiResultHandler can call it after storing poiList. The stops found
     * become the rows (historyList): a tapped one is saved to the stop history.
     */
    final void showPoiList() {
        listView.onRefreshComplete();
        // Clearing first stops a second result from adding to the rows of the previous one.
        historyList.clear();
        for (PoiInfo info : poiList) {
            if (info.type == PoiInfo.POITYPE.BUS_STATION || info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                BusHistoryEntity station = new BusHistoryEntity();
                station.setName(info.name);
                historyList.add(station);
            }
        }
        // Results that contain no bus or subway station count as no data, even when the result
        // list is not empty.
        if (historyList.isEmpty()) {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            adapter = new StationListAdapter(this, historyList);
            listView.setAdapter(adapter);
        }
    }

    private void initListeners() {
        backLayout.setOnClickListener(this);
        // The listener needs historyDao and timeUtil from initData, so this must run after it.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back_rl) {
            finish();
        }
    }

    /** Searches the stops named like the keyword. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData sets title and historyDao, initView finds the views that
        // initListeners and the handler use, and initHandler creates stationModel for the search.
        setContentView(R.layout.bus_listview);
        initData();
        initView();
        initHandler();
        initListeners();
        listView.showRefreshing();
        // Results come back as a Message to PoiResultHandler, not as a return value.
        stationModel.searchPoi(0, title, cityName);
    }
}
