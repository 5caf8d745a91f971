package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.model.Goods;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private ArrayList<Goods> items;
	private String imageUrl;
	private Activity activity;

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{3318, 3319, 3320, 3321, 3322});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	private native void loadImage(ImageView imageView, String thumbId,
			String imageId);

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

	public ImageAdapter(ArrayList<Goods> items, Activity activity) {
		this.activity = activity;
		this.items = items;

	}
}
