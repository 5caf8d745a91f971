/*
 * Route planning page with a start box and an end box. Typing searches places, focusing a box
 * shows the saved place history, and the 公交, 驾车 and 步行 buttons open SmartBusMainActivity with both
 * names. The text watchers, focus listeners and list click listener in this package share state
 * through the access$ methods: editingStart picks the box a pick fills, searching marks a search
 * in flight, and hasResult says whether the list shows PoiInfo suggestions or history entries.
 * Search replies arrive as messages to SearchHandler, whose pending messages are dropped in
 * onDestroy.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusMainActivity;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.control.adapter.BusInfoAdapter;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;
import com.eldero.android.product.components.independent.smartbus.model.search.RouteDataModel;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText startEdit;
    private EditText endEdit;
    private TextView myLocationText;
    private TextView tipText;
    private TextView walkText;
    private TextView driveText;
    private ListView routeList;
    private View emptyView;
    private TextView timeText;
    private TextView transferText;
    private BusHistoryDao historyDao;
    private BusInfoAdapter placeAdapter;
    private String startName;
    private String endName;
    private RequestLoader requestLoader;
    private RouteDataModel routeModel;
    private Handler handler;
    private String cityName;

    /**
     * Set true when a watcher starts a place search, and false when SearchHandler receives any
     * reply.
     */
    private boolean searching = false;
    /**
     * History entries behind the list while hasResult is false. RouteItemClickListener reads it by
     * position.
     */
    private ArrayList<BusHistoryEntity> entityList = new ArrayList<BusHistoryEntity>();
    /**
     * Places from the last successful search, replaced as a whole by SearchHandler through
     * access$2100.
     */
    private List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    /**
     * True while the list shows search suggestions, false while it shows history.
     */
    private boolean hasResult = false;
    /**
     * True when the start box is the one being edited, which decides the box a list pick or the
     * 我的位置 button fills. It starts false, so the end box is filled until the start box gains focus
     * or is typed in.
     */
    private boolean editingStart = false;

    private View.OnFocusChangeListener startFocusListener = new View.OnFocusChangeListener() {
        static {
            fixHelper.fixfunc(new int[]{4989, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /** The start box is the one a pick or "我的位置" fills; the history shows. */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                access$2800(RouteSearchFragment.this, true);
                showHistory();
            }
        }
    };

    private View.OnFocusChangeListener endFocusListener = new View.OnFocusChangeListener() {
        static {
            fixHelper.fixfunc(new int[]{5022, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Mirrors the start listener: focus on the end box makes it the box that gets filled
            // and refreshes the history list.
            if (hasFocus) {
                access$2800(RouteSearchFragment.this, false);
                showHistory();
            }
        }
    };

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2521, 2522, 2523, 2524, 2525, 2526, 2527, 2528, 2529});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Accessors for this package's watchers, listeners and SearchHandler. Each setter returns the
     * value it stored.
     */
    static List access$2100(RouteSearchFragment fragment, List poiList) {
        fragment.poiList = poiList;
        return poiList;
    }

    /**
     * Lets other classes in this package run the private showSuggestions() step.
     */
    static void access$2300(RouteSearchFragment fragment) {
        fragment.showSuggestions();
    }

    static boolean access$2400(RouteSearchFragment fragment, boolean searching) {
        fragment.searching = searching;
        return searching;
    }

    static boolean access$2500(RouteSearchFragment fragment) {
        return fragment.searching;
    }

    static boolean access$2600(RouteSearchFragment fragment, boolean hasResult) {
        fragment.hasResult = hasResult;
        return hasResult;
    }

    static ArrayList access$2700(RouteSearchFragment fragment) {
        return fragment.entityList;
    }

    static boolean access$2800(RouteSearchFragment fragment, boolean editingStart) {
        fragment.editingStart = editingStart;
        return editingStart;
    }

    static EditText access$2900(RouteSearchFragment fragment) {
        return fragment.startEdit;
    }

    static EditText access$3000(RouteSearchFragment fragment) {
        return fragment.endEdit;
    }

    static String access$3100(RouteSearchFragment fragment) {
        return fragment.cityName;
    }

    static RouteDataModel access$3200(RouteSearchFragment fragment) {
        return fragment.routeModel;
    }

    static boolean access$3300(RouteSearchFragment fragment) {
        return fragment.editingStart;
    }

    static boolean access$3400(RouteSearchFragment fragment) {
        return fragment.hasResult;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The handler must exist before RouteDataModel, which receives it at construction.
        handler = new SearchHandler(this);
        routeModel = new RouteDataModel(getActivity(), handler);
    }

    /** 初始化控件：起点默认为我的位置 */
    private void initViews() {
        startEdit = (EditText) rootView.findViewById(R.id.bus_start_edit);
        endEdit = (EditText) rootView.findViewById(R.id.bus_end_edit);
        myLocationText = (TextView) rootView.findViewById(R.id.bus_my_location);
        transferText = (TextView) rootView.findViewById(R.id.bus_transit);
        driveText = (TextView) rootView.findViewById(R.id.bus_drive);
        walkText = (TextView) rootView.findViewById(R.id.bus_walk);
        tipText = (TextView) rootView.findViewById(R.id.bus_route_tip);
        routeList = (ListView) rootView.findViewById(R.id.bus_route_list);
        // Set before initListeners attaches the watchers, so this text starts no search. The
        // watchers would skip it anyway.
        startEdit.setText("我的位置");
    }

    /** 显示搜索到的地点 */
    private void showSuggestions() {
        tipText.setText("搜索建议");
        // A new adapter over poiList each time, because SearchHandler replaces the list object
        // instead of filling the old one.
        placeAdapter = new BusInfoAdapter(getActivity(), poiList);
        routeList.setAdapter(placeAdapter);
    }

    private void initListeners() {
        startEdit.addTextChangedListener(new StartTextWatcher(this));
        endEdit.addTextChangedListener(new EndTextWatcher(this));
        startEdit.setOnFocusChangeListener(startFocusListener);
        endEdit.setOnFocusChangeListener(endFocusListener);
        myLocationText.setOnClickListener(this);
        transferText.setOnClickListener(this);
        driveText.setOnClickListener(this);
        walkText.setOnClickListener(this);
        routeList.setOnItemClickListener(new RouteItemClickListener(this));
    }

    /** 显示历史地点 */
    private void showHistory() {
        // Reset first, so RouteItemClickListener reads taps from entityList rather than as PoiInfo
        // items.
        hasResult = false;
        entityList.clear();
        // Cleared and refilled in place, so the list object RouteItemClickListener reaches stays
        // the same one.
        entityList.addAll(historyDao.queryHistory(BusHistoryDao.PLACE));
        tipText.setText("历史记录");
        placeAdapter = new BusInfoAdapter(getActivity(), entityList);
        routeList.setAdapter(placeAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read once here. The city is used for every place search the watchers start.
        cityName = (String) ((MyApplication) getActivity().getApplication()).locationMap.get("city");
        historyDao = new BusHistoryDao(getActivity());
        initHandler();
        initViews();
        initListeners();
        // The list starts out showing history.
        showHistory();
    }

    /**
     * "我的位置" fills the box in use; 公交 lists the transit plans, 驾车 and 步行 show the route on
     * the map. Named ends are kept in the history.
     */
    @Override
    public void onClick(View v) {
        if (v == myLocationText) {
            (editingStart ? startEdit : endEdit).setText("我的位置");
            return;
        }
        // Both names are trimmed. If either is empty, a toast is shown before anything is saved or
        // started.
        startName = startEdit.getText().toString().trim();
        endName = endEdit.getText().toString().trim();
        if (startName.length() == 0 || endName.length() == 0) {
            ToastHelper.shortToast("请输入起点和终点");
            return;
        }
        // "我的位置" is never saved. Each named end is saved under PLACE every time a route is
        // requested.
        for (String name : new String[]{startName, endName}) {
            if (!name.equals("我的位置")) {
                historyDao.saveHistory(name, BusHistoryDao.PLACE);
            }
        }
        Intent intent = new Intent(getActivity(), SmartBusMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("startword", startName);
        bundle.putString("endword", endName);
        // Transit sends type 5, maptype 3 and index -1. Drive and walk share type 2 and differ
        // only in maptype: 2 for the drive button and 4 for any other button, which here is walk.
        if (v == transferText) {
            intent.putExtra("type", 5);
            bundle.putInt("maptype", 3);
            bundle.putInt("index", -1);
            bundle.putString("title", "换乘方案");
        } else {
            intent.putExtra("type", 2);
            bundle.putInt("maptype", v == driveText ? 2 : 4);
            bundle.putString("title", v == driveText ? "驾车路线" : "步行路线");
        }
        // The names and options travel together as one nested bundle under the key "bundle".
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bus_route_search, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none reach the handler after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
