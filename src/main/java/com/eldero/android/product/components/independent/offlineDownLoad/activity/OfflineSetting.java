/*
 * Lets the user choose which offline channels to download and set two switches, Wi-Fi only and
 * select all, both kept in the "Weimenhui" SharedPreferences. Channels come from
 * ResourceDao.queryAll, and any whose categoryId appears in
 * DownloadScheduler.getDownloadedResources is given status "1" before the list is shown.
 * selectedItems tracks the rows with status "1"; row taps, the select-all switch and
 * refreshSelectAllState keep it and the statuses in step. Leaving through the on-screen back
 * button or the Back key writes selectedItems through ResourceDao.updateAll and returns result
 * code 44.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.independent.offlineDownLoad.a.OfflineSettingAdapter;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.eldero.android.product.components.independent.offlineDownLoad.core.task.DownloadScheduler;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;

import java.util.ArrayList;

/**
 * 下载设置页面
 */
public class OfflineSetting extends BaseActivity {
    private SharedPreferences prefs;
    /**
     * These boxed Booleans stay null until onResume reads the preferences; onResume runs after
     * onCreate, so they are set before any click can reach the handlers.
     */
    private Boolean wifiOnly;
    private ImageView wifiSwitch, allSwitch;
    private Boolean allOn;
    private OfflineSettingAdapter adapter;
    private RelativeLayout backButton;
    private TextView titleText;
    private ListView listView;
    private ResourceDao dataManager;
    private ArrayList<OfflineResource> allItems = new ArrayList<>();
    private ArrayList<OfflineResource> downloadedItems = new ArrayList<>();
    /**
     * Rows currently chosen for download, those with status "1"; this list is what gets saved on
     * exit.
     */
    private ArrayList<OfflineResource> selectedItems = new ArrayList<>();
    private DownloadScheduler dataLoader;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_list);
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        // Re-read on every resume so the switch images match the stored values, which default to
        // off.
        wifiOnly = prefs.getBoolean("issetting_wifi", false);
        allOn = prefs.getBoolean("issetting_all", false);
        if (wifiOnly) {
            wifiSwitch.setBackgroundResource(R.drawable.offline_on);
        } else {
            wifiSwitch.setBackgroundResource(R.drawable.offline_off);
        }
        if (allOn) {
            allSwitch.setBackgroundResource(R.drawable.offline_on);
        } else {
            allSwitch.setBackgroundResource(R.drawable.offline_off);
        }
        super.onResume();
    }

    private void initViews() {
        // Sets OfflineMyList's static isFetchingList flag as soon as this screen is built.
        OfflineMyList.isFetchingList = true;
        // Mode 0 is MODE_PRIVATE; onResume and the click handlers use the same keys
        // "issetting_wifi" and "issetting_all" in this file.
        prefs = getSharedPreferences("Weimenhui", 0);
        wifiSwitch = (ImageView) findViewById(R.id.setting_wifi);
        allSwitch = (ImageView) findViewById(R.id.open_img);
        backButton = (RelativeLayout) this.findViewById(R.id.top_back_btn);
        titleText = (TextView) this.findViewById(R.id.top_title_txt);
        listView = (ListView) findViewById(R.id.list);
        titleText.setText("下载设置");
    }

    private void initListeners() {

        // A Handler with no handleMessage override: this screen only calls getDownloadedResources
        // on the scheduler.
        handler = new Handler() {};
        dataManager = new ResourceDao(this);
        allItems = dataManager.queryAll();
        // 初始化已经下载的存入downloadedItems
        dataLoader = new DownloadScheduler(this, handler);
        downloadedItems = dataLoader.getDownloadedResources();
        // 下载过的重设状态
        for (int i = 0; i < allItems.size(); i++) {
            for (int j = 0; j < downloadedItems.size(); j++) {
                if (downloadedItems.get(j).getCategoryId()
                        .equals(allItems.get(i).getCategoryId())) {
                    allItems.get(i).setStatus("1");
                }
            }
        }
        adapter = new OfflineSettingAdapter(allItems, this);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceDao dataManager = new ResourceDao(
                        OfflineSetting.this);
                // Only the selected rows are passed to updateAll, followed by result code 44 with
                // an empty Intent.
                dataManager.updateAll(selectedItems);
                setResult(44, new Intent());
                OfflineSetting.this.finish();
            }
        });

        allSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allOn) {
                    allSwitch.setBackgroundResource(R.drawable.offline_off);
                    allOn = false;
                    // commit writes the value synchronously before the rows are updated.
                    prefs.edit().putBoolean("issetting_all", allOn).commit();
                    // Turning select-all off deselects every row: status "1" becomes "2", and each
                    // item is removed from selectedItems.
                    for (int i = 0; i < allItems.size(); i++) {
                        if ("1".equals(allItems.get(i).getStatus())) {
                            allItems.get(i).setStatus("2");
                        }
                        selectedItems.remove(allItems.get(i));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    allSwitch.setBackgroundResource(R.drawable.offline_on);
                    allOn = true;
                    prefs.edit().putBoolean("issetting_all", allOn).commit();
                    // Clearing first means each item is added once, so selectedItems ends with the
                    // same size as allItems.
                    selectedItems.clear();
                    for (int i = 0; i < allItems.size(); i++) {
                        if (!"1".equals(allItems.get(i).getStatus())) {
                            allItems.get(i).setStatus("1");
                        }
                        selectedItems.add(allItems.get(i));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        wifiSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wifiOnly) {
                    wifiSwitch.setBackgroundResource(R.drawable.offline_off);
                    wifiOnly = false;
                    prefs.edit().putBoolean("issetting_wifi", wifiOnly).commit();
                } else {
                    wifiSwitch.setBackgroundResource(R.drawable.offline_on);
                    wifiOnly = true;
                    prefs.edit().putBoolean("issetting_wifi", wifiOnly).commit();
                }

            }
        });
        listView.setOnItemClickListener(itemClickListener);
        refreshSelectAllState();
    }

    /**
     * Appends the status-"1" rows left by the download scan, so it relies on selectedItems still
     * being empty when initListeners calls it.
     */
    private void refreshSelectAllState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        for (int i = 0; i < allItems.size(); i++) {
            if ("1".equals(allItems.get(i).getStatus())) {
                selectedItems.add(allItems.get(i));
            }
        }
        if (selectedItems == null || selectedItems.size() == 0) {
            allSwitch.setBackgroundResource(R.drawable.offline_off);
        } else {
            // Example: 4 of 4 rows selected shows the switch on, while 2 of 4 leaves the image as
            // it was.
            if (selectedItems.size() == allItems.size()) {
                allSwitch.setBackgroundResource(R.drawable.offline_on);
            }
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                long arg3) {
            // pos indexes allItems directly, since no header row is added to this ListView.
            OfflineResource entity = allItems.get(pos);
            // Status "1" and "2" toggle back and forth here, and selectedItems is updated to match
            // each row.
            if ("1".equals(entity.getStatus())) {
                entity.setStatus("2");
                selectedItems.remove(entity);
            } else {
                entity.setStatus("1");
                selectedItems.add(entity);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // An empty selection forces select-all off and selecting every row turns it on;
            // anything in between leaves allOn unchanged, but its current value is still stored.
            if (selectedItems == null || selectedItems.size() == 0) {
                allSwitch.setBackgroundResource(R.drawable.offline_off);
                allOn = false;
            } else {
                if (selectedItems.size() == allItems.size()) {
                    allSwitch.setBackgroundResource(R.drawable.offline_on);
                    allOn = true;
                }
            }
            prefs.edit().putBoolean("issetting_all", allOn).commit();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key saves the selection and returns 44, the same as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ResourceDao dataManager = new ResourceDao(this);
            dataManager.updateAll(selectedItems);
            setResult(44, new Intent());
            this.finish();
        }

        return false;
    }

}
