package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

/**
 * List adapter whose backing field is a list of lists, so each entry of lists is itself a list of
 * entities.
 */
public class InfoListAdapter2 extends BaseAdapter {

	private Activity activity;
	private SharedPreferences preferences;
	private Boolean saveFlowOpen;
	/**
	 * Starts as an empty outer list, so lists is not null at construction.
	 */
	private ArrayList<ArrayList<InfoListEntity>> lists = new ArrayList<ArrayList<InfoListEntity>>();

	static {
		// Native method bodies are bound at runtime by fixHelper.
		fixHelper.fixfunc(new int[]{2977, 2978, 2979, 2980, 2981, 2982, 2983, 2984});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Package-level read access to the private activity field.
	 */
	static Activity access$2100(InfoListAdapter2 adapter) {
		return adapter.activity;
	}

	private native String a(String baseUrl);

	private native void a(ImageView view, String url);

	public InfoListAdapter2(ArrayList<InfoListEntity> items, Activity activity) {
		this.activity = activity;
		// Reads the private config_info preferences; a missing issetting_saveflowopen key gives
		// false.
		preferences = this.activity.getSharedPreferences(
				"config_info", Activity.MODE_PRIVATE);
		saveFlowOpen = preferences.getBoolean(
				"issetting_saveflowopen", false);
		// Called after saveFlowOpen is assigned, so the flag already holds the stored value here.
		a(items);
	}
	
	public native void a(ArrayList<InfoListEntity> items);
	public native void b(ArrayList<InfoListEntity> items);

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

	@Override
    public native View getView(int position, View convertView, ViewGroup parent);
}
