/*
 * Hosts one of several bus pages, chosen by the "type" intent extra. onCreate reads the views and
 * extras, then checks for a located city in the application's locationMap and for a network. With
 * both, it copies the city and coordinates and calls showFragment. Without a network it shows the
 * no-data view. With a network but no city yet, it only shows the progress bar. showFragment adds
 * the page for the type to the demo container, passing the type, city and coordinates as
 * arguments.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.eldero.android.R;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.detail.BusRouteFragment;
import com.eldero.android.product.components.independent.smartbus.control.detail.StreetViewFragment;
import com.eldero.android.product.components.independent.smartbus.control.detail.TransitDetailFragment;

public class SmartBusMainActivity extends FragmentActivity implements View.OnClickListener

{
    private RelativeLayout backLayout;
    private LatLng latLng;
    private String city;
    private FragmentManager fragmentManager;
    /**
     * Page type from the "type" extra: 1 is street view, 2 bus route and 5 transit detail. A value
     * of 0, or any other value, adds no page.
     */
    private int busType = 0;
    /**
     * Starts as the intent's "bundle" extra, or a new Bundle when that is absent, so the caller's
     * values reach the page along with the keys added here.
     */
    private Bundle arguments;
    private ImageView backArrowImage;

    private ImageView settingButton;
    private LinearLayout noDataLayout;
    private RelativeLayout topButtonLayout;

    private ProgressBar progressBar;

    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_main_activity);
        initView();
        // latLng is read only in the branch where the city is present, and there showFragment
        // needs a LatLng under "latlng" or it throws.
        if (application.locationMap.get("city") == null) {

            if (NetworkUtils.isNetworkAvailable(this)) {
                // This branch only shows the progress bar; no page is added.
                progressBar.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {

                city = (String) application.locationMap.get("city");
                latLng = (LatLng) application.locationMap.get("latlng");
                showFragment(busType);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @Description: 获取控件ID 设置监听事件
     */
    private void initView() {
        topButtonLayout = (RelativeLayout) findViewById(R.id.top_btn_rl);
        topButtonLayout.setVisibility(View.VISIBLE);
        backLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
        backArrowImage = (ImageView) findViewById(R.id.top_arrow_back_img);
        backArrowImage.setVisibility(View.VISIBLE);
        settingButton = (ImageView) findViewById(R.id.top_setting_btn);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        busType = this.getIntent().getIntExtra("type", 0);
        arguments = this.getIntent().getBundleExtra("bundle");
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata4);
        application = (MyApplication) getApplication();
        // For type 0 the settings button stays visible, and a back tap in onClick does nothing.
        if (busType != 0) {
            settingButton.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(this);
    }

    /**
     * @param type 页面类型
     * @Description: 根据类型显示对应的页面
     */
    @SuppressWarnings("deprecation")
    private void showFragment(int type) {

        if (arguments == null) {
            arguments = new Bundle();
        }
        // These keys overwrite any keys of the same name in the caller's bundle; for example, type
        // 2 adds a BusRouteFragment whose "type" is 2 and whose "city" is the located one.
        arguments.putInt("type", type);
        arguments.putString("city", city);
        arguments.putDouble("latlnglat", latLng.latitude);
        arguments.putDouble("latlnglon", latLng.longitude);
        Fragment fragment = null;
        switch (type) {
            case 0:
                break;
            case 1:
                fragment = new StreetViewFragment();
                break;
            case 2:
                fragment = new BusRouteFragment();
                break;
            case 5:
                fragment = new TransitDetailFragment();
                break;
        }
        // 没有对应类型的页面时不显示
        if (fragment == null) {
            return;
        }
        fragment.setArguments(arguments);
        fragmentManager = getSupportFragmentManager();
        // A plain commit is used here because this runs from onCreate, before any instance state
        // has been saved.
        fragmentManager.beginTransaction().add(R.id.demo, fragment).commit();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_rl:
                // With busType 0 the tap is ignored, so this screen cannot be left through its
                // back area.
                if (busType != 0) {
                    finish();
                }
                break;
        }
    }
}
