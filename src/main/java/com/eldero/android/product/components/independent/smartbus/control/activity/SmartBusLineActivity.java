/*
 * Shows a ClassifyFragment for one stop or place. On every onResume the screen reads the
 * "message", "title" and "type" extras of the current intent, along with the located city and
 * coordinates from the application's locationMap. When offline it shows the no-data view;
 * otherwise it packs those values into fragment arguments and adds the fragment if the container
 * is still empty.
 */
package com.eldero.android.product.components.independent.smartbus.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.eldero.android.R;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.independent.smartbus.control.detail.ClassifyFragment;

public class SmartBusLineActivity extends FragmentActivity {

    private String message;
    private String title;
    private RelativeLayout backLayout;
    private LinearLayout noDataLayout;
    private RelativeLayout topButtonLayout;
    private FragmentManager fragmentManager;
    /**
     * Reused across resumes: it is created on the first showFragment call and refilled with fresh
     * values each time after that.
     */
    private Bundle arguments;
    private LatLng latLng;
    private String city;
    private MyApplication application;
    private Intent intent;
    private int busType;

    private ImageView backArrowImage, settingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views and extras are read in onResume, so an intent
        // delivered through onNewIntent is picked up.
        setContentView(R.layout.bus_main_activity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initView would keep returning the launching intent and
        // the new extras would be ignored.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // initView must come first, because it fills noDataLayout, busType and the location fields
        // that the branches below use.
        initView();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            showFragment(busType);
        }
        super.onResume();
    }

    /**
     * @param type 页面类型
     * @Description: 设置参数并显示线路页面
     */
    @SuppressWarnings("deprecation")
    private void showFragment(int type) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The value written is the busType field, which equals the type that onResume passes in.
        arguments.putInt("type", busType);
        arguments.putString("city", city);
        // Needs a LatLng stored under "latlng" in locationMap; without one, latLng is null and
        // this line throws.
        arguments.putDouble("latlnglat", latLng.latitude);
        arguments.putDouble("latlnglon", latLng.longitude);
        arguments.putString("message", message);
        arguments.putString("title", title);
        Fragment fragment = new ClassifyFragment();
        fragment.setArguments(arguments);
        fragmentManager = getSupportFragmentManager();
        // Added once: the activity resumes again whenever a screen opened from it closes.
        if (fragmentManager.findFragmentById(R.id.demo) == null) {
            fragmentManager.beginTransaction().add(R.id.demo, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * @Description: 获取控件ID
     */
    @SuppressWarnings("deprecation")
    private void initView() {

        application = (MyApplication) getApplication();
        intent = getIntent();
        message = intent.getStringExtra("message");
        title = intent.getStringExtra("title");
        city = (String) application.locationMap.get("city");
        latLng = (LatLng) application.locationMap.get("latlng");
        // Defaults to 0 when there is no "type" extra; SmartBusStationActivity opens this screen
        // with 4.
        busType = this.getIntent().getIntExtra("type", 0);

        topButtonLayout = (RelativeLayout) findViewById(R.id.top_btn_rl);
        topButtonLayout.setVisibility(View.VISIBLE);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata4);
        backLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
        settingButton = (ImageView) findViewById(R.id.top_setting_btn);
        settingButton.setVisibility(View.GONE);
        backArrowImage = (ImageView) findViewById(R.id.top_arrow_back_img);
        backArrowImage.setVisibility(View.GONE);
        // The back area still finishes the screen even though its arrow image is hidden.
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
