package com.eldero.android.product.components.independent.sale.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public static interface OnSelectListener {
		void onSelect(int which);
	}

	public static class ViewHolder {
		public View root;
		public TextView text;

		public ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	private List<T> items = new ArrayList<T>();

	private LayoutInflater inflater;

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{3912, 3913, 3914, 3915, 3916, 3917});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	private native void init(Context context);

	public native void setItems(List<T> items, int width);

	public BaseListAdapter(Context context) {
		super();
		init(context);
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View view, ViewGroup parent);

}
