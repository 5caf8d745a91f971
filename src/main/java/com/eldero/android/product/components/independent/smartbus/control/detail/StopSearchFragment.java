/*
 * Stop search page with a text box, a search button and a list of saved stop history. The list and
 * its adapter are created once in initViews over entityList. showHistory then clears and refills
 * that list in place from the DAO and calls notifyDataSetChanged; it runs at start, whenever the
 * box gains focus, after the history is cleared and on every resume. The button opens
 * SmartBusStationListActivity with the typed name, and a history tap goes through
 * StopItemClickListener.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.baidu.mapapi.search.core.PoiInfo;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusStationListActivity;
import com.eldero.android.product.components.independent.smartbus.dao.BusHistoryDao;
import com.eldero.android.product.components.independent.smartbus.control.adapter.BusInfoAdapter;
import com.eldero.android.product.components.independent.smartbus.model.entity.BusHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class StopSearchFragment extends Fragment implements View.OnClickListener {

    private View contentView;
    private ImageView clearImage;
    private EditText searchEdit;
    private Button searchButton;
    private ListView resultList;
    private TextView emptyText;
    private View loadingView;
    private BusHistoryDao historyDao;
    private BusInfoAdapter stopAdapter;
    /**
     * Created in initViews and never replaced, so the adapter and StopItemClickListener always see
     * the same list.
     */
    private ArrayList<BusHistoryEntity> entityList;
    private ToastHelper loadingDialog;
    private View footerView;
    private TextView clearText;
    private List<PoiInfo> poiList = new ArrayList<PoiInfo>();

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        static {
            fixHelper.fixfunc(new int[]{2520, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /** The history is shown fresh whenever the box is entered. */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showHistory();
            }
        }
    };

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2496, 2497, 2498, 2499, 2500, 2501, 2502, 2503});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Accessors for StopItemClickListener, which reads entries by position and saves the chosen
     * stop.
     */
    static ArrayList access$2100(StopSearchFragment fragment) {
        return fragment.entityList;
    }

    /**
     * The field's declared type is BusHistoryDao, kept for the stop history; callers get
     * that type.
     */
    static BusHistoryDao access$2300(StopSearchFragment fragment) {
        return fragment.historyDao;
    }

    /** 初始化控件 */
    private void initViews() {
        searchEdit = (EditText) contentView.findViewById(R.id.bus_stop_edit);
        searchEdit.setHint("站点名称，如人民广场");
        searchButton = (Button) contentView.findViewById(R.id.bus_stop_btn);
        resultList = (ListView) contentView.findViewById(R.id.bus_stop_history);
        footerView = contentView.findViewById(R.id.bus_stop_clear);
        // The adapter holds this list object, so showHistory must change it in place rather than
        // assign a new list.
        entityList = new ArrayList<BusHistoryEntity>();
        stopAdapter = new BusInfoAdapter(getActivity(), entityList);
        resultList.setAdapter(stopAdapter);
    }

    private void initListeners() {
        searchButton.setOnClickListener(this);
        footerView.setOnClickListener(this);
        searchEdit.setOnFocusChangeListener(focusListener);
        resultList.setOnItemClickListener(new StopItemClickListener(this));
    }

    /** 显示站点历史 */
    private ArrayList<BusHistoryEntity> showHistory() {
        // Cleared first so that refreshes never stack old and new entries.
        entityList.clear();
        entityList.addAll(historyDao.queryHistory(BusHistoryDao.STOP));
        stopAdapter.notifyDataSetChanged();
        // Returns the same list the adapter shows. The callers in this class ignore it.
        return entityList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The DAO must exist before initListeners and showHistory run below.
        historyDao = new BusHistoryDao(getActivity());
        initViews();
        initListeners();
        showHistory();
    }

    /** 搜索站点；或清除站点历史 */
    @Override
    public void onClick(View v) {
        // The clear view wipes the STOP history and refreshes the list, and no search runs.
        if (v == footerView) {
            historyDao.clearHistory(BusHistoryDao.STOP);
            showHistory();
            return;
        }
        // An empty trimmed name gives a toast and opens nothing. The typed name is not saved to
        // the history here.
        String name = searchEdit.getText().toString().trim();
        if (name.length() == 0) {
            ToastHelper.shortToast("请输入站点名称");
            return;
        }
        Intent intent = new Intent(getActivity(), SmartBusStationListActivity.class);
        // The name is passed only under "title".
        intent.putExtra("title", name);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.bus_stop_search, container, false);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** Stops chosen on other screens show on return. */
    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }
}
