package com.eldero.android.product.components.interaction.blog.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;

import java.util.ArrayList;

/**
 * Keeps the caller's blogs list by reference without copying it, so changes to that list show
 * through this adapter.
 */
public class BlogListAdapter extends BaseAdapter {
	
	private Activity activity;
	private ArrayList<BlogEntity> blogs;
	private double density;
	
	static {
		fixHelper.fixfunc(new int[]{4702, 4703, 4704, 4705, 4706, 4707, 4708});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public BlogListAdapter(Activity activity, ArrayList<BlogEntity> blogs) {
		this.activity = activity;
		this.blogs = blogs;
		
		// Display metrics are read once here, so a later density change is not picked up.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// For example, 480 dpi gives 3.0, 240 dpi gives 1.5 and 160 dpi gives 1.0.
		density = metrics.densityDpi / 160d;  // 计算密度比例,160dpi为基准 
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(final int position, View convertView, ViewGroup parent);
	
	private native Bitmap a(Bitmap bitmap);
	
	private native void a(String url);
	
	private native String b(String url);
	
}
