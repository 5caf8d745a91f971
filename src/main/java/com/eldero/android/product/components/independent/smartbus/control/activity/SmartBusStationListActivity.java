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

/**
 * Shows station search results and the search history. Several fields are package-private so
 * PoiResultHandler and HistoryItemClickListener can read and set them.
 */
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
     * Starts empty. HistoryItemClickListener indexes it with pos - 1.
     */
    ArrayList<BusHistoryEntity> historyList = new ArrayList<BusHistoryEntity>();

    /**
     * 站点搜索和适配器
     */
    List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    private RouteDataModel stationModel;
    private Handler handler;
    private StationListAdapter adapter;

    /**
     * 上下文，Intent，listView
     */
    private MyApplication application;
    private String cityName, title;
    RequestLoader timeUtil;

    SingleLayoutListView listView;
    LinearLayout noDataLayout;

    private Intent intent;

    static {
        // Runs once at class load, before any of the native methods below are called.
        fixHelper.fixfunc(new int[]{23, 24, 25, 26, 27, 28, 29});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    private native void initData();

    private native void initView();

    private native void initHandler();

    /**
     * Package-private so that PoiResultHandler can call it after storing poiList.
     */
    final native void showPoiList();

    private native void initListeners();

    @Override
    public native void onClick(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
