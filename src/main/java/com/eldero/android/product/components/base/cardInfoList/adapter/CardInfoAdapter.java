package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.cardInfoList.model.CardEntity;

import java.util.ArrayList;

/**
 * Adapter for the card list. The list given to the constructor is held by reference, not copied,
 * so changes the caller makes to it show through here.
 */
public class CardInfoAdapter extends BaseAdapter{
	private ArrayList<CardEntity> items = new ArrayList<>();
	private Activity activity;
	int rowCount;
	int columnCount;
	double ratio;
	/**
	 * View type ids run from 0 to 5. BaseAdapter requires getItemViewType to return values from 0
	 * to getViewTypeCount() - 1.
	 */
	private final int viewTypeFirst = 0;
	private final int viewTypeSecond = 1;
	private final int viewTypeThird = 2;
	private final int viewTypeFourth = 3;
	private final int viewTypeFifth = 4;
	private final int viewTypeSixth = 5;
	private SharedPreferences settings;
    private Boolean saveFlowOpen;

    static {
        fixHelper.fixfunc(new int[]{3707, 3708, 3709, 3710, 3711, 3712, 3713, 3714, 3715, 3716});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    public CardInfoAdapter(Activity act,ArrayList<CardEntity> its){
    	this.activity = act;
    	this.items = its;
    	// loadSettings() runs before the settings field is assigned on the next line, so at that
    	// point settings is still null unless loadSettings sets it.
    	loadSettings();
    	settings = activity.getSharedPreferences("config_info", 0);
        // Defaults to false when config_info has no issetting_saveflowopen entry. It is read once,
        // so a later change to the setting is not seen by this adapter.
        saveFlowOpen = settings.getBoolean("issetting_saveflowopen", false);
    }
    /*
     * 刷新数据
     * @param data 要刷新到Adapter对象上的数据
     */
    public native void setData(ArrayList<CardEntity> data);

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);
    
    @Override
    public native int getViewTypeCount();

    @Override
    public native int getItemViewType(int position);
    
    @Override
    public native View getView(int position, View convertView, ViewGroup parent);
    
    public native void bindView(int position, ViewGroup convertView, int viewType, Activity activity);
    
    /*
     * 加载图片
     * @param image 要加载图片的ImageView控件
     * @param url 图片url
     * @param viewIdentify 布局标识
     */
    private native void loadImage(ImageView image, String url, String viewIdentify);
    
    native private void loadSettings();
}
