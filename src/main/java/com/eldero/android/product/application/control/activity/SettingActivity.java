/*
 * Runs the settings screen: font size choice, cache size and clearing, a push switch and a
 * save-flow switch, plus links to the about, guide and account-binding screens. Font size lives in
 * PreferenceUtil under font_pos and the two switches in the config_info preferences;
 * updateFontButtons and onResume redraw the controls from those stores. Async results arrive
 * through the inherited handleMessage: cache size text (1), the end of a cache clear (789), and
 * push turned on (0) or off (111). Click handlers that write configPrefs or read the switch flags
 * rely on onResume having run first.
 */
package com.eldero.android.product.application.control.activity;

import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.application.model.service.CacheManager;
import com.eldero.android.product.application.control.receiver.PushSwitch;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.product_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.xiao)
    private TextView xiaoButton;
    @ViewInject(R.id.zhong)
    private TextView zhongButton;
    @ViewInject(R.id.da)
    private TextView daButton;



    @ViewInject(R.id.cache_size)
    private TextView cacheSizeText;

    @ViewInject(R.id.push_check_img)
    private ImageView pushCheckImg;
    @ViewInject(R.id.saveflow_check_img)
    private ImageView saveflowCheckImg;

    private MaterialDialog progressDialog;
    private CacheManager cacheManager;
    /**
     * Boxed and null until the first onResume reads the preferences.
     */
    private Boolean pushOpen;
    private Boolean saveflowOpen;
    private SharedPreferences configPrefs;

    /**
     * Reads the flags again on every resume, with push and save-flow off as defaults.
     * configPrefs is first assigned here, and later handlers write to it. cacheManager comes from
     * initData and must already exist.
     */
    @Override
    public void onResume() {
        cacheManager.refreshCacheSize();
        configPrefs = getSharedPreferences("config_info", MODE_PRIVATE);
        // When the key is absent, push counts as on and save-flow as off.
        pushOpen = configPrefs.getBoolean("issetting_pushopen", true);
        saveflowOpen = configPrefs.getBoolean("issetting_saveflowopen", false);
        Log.i("dbg123","ispushopen=="+ pushOpen+"issaveflowopen==="+saveflowOpen);
        if(pushOpen){
            pushCheckImg.setImageResource(R.drawable.checkbox_setting_on);
        }else{
            pushCheckImg.setImageResource(R.drawable.checkbox_setting_off);
        }
        if(saveflowOpen){
            saveflowCheckImg.setImageResource(R.drawable.checkbox_setting_on);
        }else{
            saveflowCheckImg.setImageResource(R.drawable.checkbox_setting_off);
        }
        super.onResume();
    }

    @Override
    public void initData() {
        // Hands over the inherited handler, through which cache results come back to
        // handleMessage.
        cacheManager = new CacheManager(handler);
        updateFontButtons();
        xiaoButton.setOnClickListener(this);
        zhongButton.setOnClickListener(this);
        daButton.setOnClickListener(this);

        super.initData();
    }

    private void updateFontButtons() {
        // font_pos defaults to 1, so zhong is highlighted until a choice is saved. Example: after
        // tapping da, font_pos is 0, case 0 runs and da gets the selected background with white
        // text.
        int currtextsize= (Integer) PreferenceUtil.get(this,"font_pos",1);
        switch (currtextsize) {
            case 0:
                xiaoButton.setBackgroundResource(R.drawable.product_center_btn_bg);
                zhongButton.setBackgroundResource(R.drawable.product_center_btn_bg);
                xiaoButton.setTextColor(getResources().getColor(R.color.app_theme_color));
                zhongButton.setTextColor(getResources().getColor(R.color.app_theme_color));
                daButton.setBackgroundResource(R.drawable.product_center_btn_bg_select);
                daButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                xiaoButton.setBackgroundResource(R.drawable.product_center_btn_bg);
                xiaoButton.setTextColor(getResources().getColor(R.color.app_theme_color));
                daButton.setBackgroundResource(R.drawable.product_center_btn_bg);
                daButton.setTextColor(getResources().getColor(R.color.app_theme_color));
                zhongButton.setBackgroundResource(R.drawable.product_center_btn_bg_select);
                zhongButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                zhongButton.setBackgroundResource(R.drawable.product_center_btn_bg);
                zhongButton.setTextColor(getResources().getColor(R.color.app_theme_color));
                daButton.setBackgroundResource(R.drawable.product_center_btn_bg);
                daButton.setTextColor(getResources().getColor(R.color.app_theme_color));
                xiaoButton.setBackgroundResource(R.drawable.product_center_btn_bg_select);
                xiaoButton.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            // Each push case updates the icon, the field and the stored flag together, so the next
            // onResume reads the same value.
            case 0:
                pushCheckImg.setImageResource(R.drawable.checkbox_setting_on);
                pushOpen = true;
                configPrefs.edit().putBoolean("issetting_pushopen",pushOpen).commit();
                break;
            case 1:
                cacheSizeText.setText((String) msg.obj);
                break;
            case 789:
                // progressDialog is only built in cacheClick, so this case expects a clear started
                // there; the size is then read again.
                progressDialog.dismiss();
                cacheManager.refreshCacheSize();
                break;
            case 111:
                pushCheckImg.setImageResource(R.drawable.checkbox_setting_off);
                pushOpen = false;
                configPrefs.edit().putBoolean("issetting_pushopen",pushOpen).commit();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back_btn)
    public void backClick(View v){
        onBackPressed();
    }

    @OnClick(R.id.cache_clear)
    public void cacheClick(View v){
        // An empty size label is taken to mean the cache is already empty; otherwise a blocking
        // dialog stays up until message 789.
        if(TextUtils.isEmpty(String.valueOf(cacheSizeText.getText()))){
            Toast.makeText(this, "缓存已清空", Toast.LENGTH_SHORT).show();
        }else{
            progressDialog = new MaterialDialog.Builder(
                    this).theme(Theme.LIGHT)
                    .content(R.string.please_wait_clear).progress(true, 0)
                    .cancelable(false).show();
            // ClearCacheTask is an inner class of CacheManager, so it is created through the
            // instance.
            cacheManager.new ClearCacheTask().execute();
        }
    }

    @OnClick(R.id.version)
    public void versionClick(View v){
        openActivity(SettingActivity.this, AboutUs.class);
    }

    @OnClick(R.id.help_guid)
    public void helpguidClick(View v){
        openActivity(SettingActivity.this, HelpGuidActivity.class);
    }

    @OnClick(R.id.bind)
    public void bindClick(View v){
        openActivity(SettingActivity.this, SocialAccountBindActivity.class);
    }


    @OnClick(R.id.push_check_img)
    public void pushClick(View v){
        // The new PushSwitch is not kept, and register and unregister are then called on the
        // class; the icon and flag only change when a 0 or 111 message comes back.
        new PushSwitch(handler,context);
        if(pushOpen){
            PushSwitch.unregister();
        }else{
            PushSwitch.register();
        }
    }

    @OnClick(R.id.saveflow_check_img)
    public void saveflowClick(View v){

        // Unlike push, save-flow flips at once, and each flip commits the new value.
        if(saveflowOpen){
            saveflowCheckImg.setImageResource(R.drawable.checkbox_setting_off);
            saveflowOpen = false;
            configPrefs.edit().putBoolean("issetting_saveflowopen",saveflowOpen).commit();
        }else{
            saveflowCheckImg.setImageResource(R.drawable.checkbox_setting_on);
            saveflowOpen = true;
            configPrefs.edit().putBoolean("issetting_saveflowopen",saveflowOpen).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiao:

                // Smaller labels store higher values: xiao 2, zhong 1, da 0.
                PreferenceUtil.put(this, "font_pos", 2);
                updateFontButtons();
                break;

            case R.id.zhong:
                PreferenceUtil.put(this,"font_pos",1);
                updateFontButtons();
                break;

            case R.id.da:
                PreferenceUtil.put(this,"font_pos",0);
                updateFontButtons();
                break;

            default:
                break;
        }
    }

}
