package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.ac;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

/**
 * Pager adapter over a list of entities, with the activity kept for use by the nested listener
 * classes.
 */
public class InfoPagerAdapter extends ac {

	/**
	 * The empty default is replaced by the constructor argument.
	 */
	private ArrayList<InfoListEntity> items = new ArrayList<InfoListEntity>();
	private Activity activity;

	static {
		// Native method bodies are bound at runtime by fixHelper.
		fixHelper.fixfunc(new int[]{2915, 2916, 2917, 2918});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Package-level read access to the private activity field.
	 */
	static Activity access$2100(InfoPagerAdapter adapter) {
		return adapter.activity;
	}

	public InfoPagerAdapter(Activity activity, ArrayList<InfoListEntity> items) {

		this.activity = activity;
		// The caller's list is stored by reference, so later changes made by the caller show up
		// here, and null replaces the default.
		this.items = items;
	}
	
	@Override
	public native Object a(ViewGroup container, int position);
	@Override
	public native void a(ViewGroup container, int position, Object object);
	@Override
	public native boolean a(View view, Object object);

	@Override
	public native int b();
}
