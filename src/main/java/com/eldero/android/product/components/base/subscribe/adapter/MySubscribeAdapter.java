/*
 * List adapter for the user's subscriptions. Each row shows the resource name, the category icon
 * loaded through ImageLoadHelper, and a top marker visible when getTopid is non-zero. The adapter
 * reads the list object passed to the constructor or setEntities; setEntities swaps in a new list
 * and redraws.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MySubscribeAdapter extends BaseAdapter{
	/**
	 * The empty initial list is replaced by the constructor's argument.
	 */
	private ArrayList<SubscribeEntity> entities = new ArrayList<SubscribeEntity>();
	private Context context;
	
	public MySubscribeAdapter(Context context,ArrayList<SubscribeEntity> entities){
		this.context = context;
		this.entities = entities;
	}
	
	public void setEntities(ArrayList<SubscribeEntity> entities) {
		this.entities = entities;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as item id, so ids change when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		SubscribeEntity entity = entities.get(position);
		// Recycled row views are reused, so every child view below is set again for the current
		// row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item, null);
		}
		TextView topView = (TextView) ViewUtil.findView(convertView, R.id.my_subscribe_top);
		TextView titleView = (TextView) ViewUtil.findView(convertView, R.id.my_subscribe_title);
		ImageView iconView = (ImageView) ViewUtil.findView(convertView, R.id.my_subscribe_icon);
		// Both branches set visibility so a recycled view does not keep the marker from an earlier
		// row.
		if (entity.getTopid() != 0) {
			topView.setVisibility(View.VISIBLE);
		} else {
			topView.setVisibility(View.GONE);
		}
		titleView.setText(entity.getResourceName());
		// The listener puts the loaded bitmap on the view the loader reports, the row's icon view.
		ImageLoadHelper.loadImage(entity.getCateimgUrl(), iconView, new SimpleImageLoadingListener() {
			static{
				fixHelper.fixfunc(new int[]{3167,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				((ImageView) view).setImageBitmap(bitmap);
			}
		});
		return convertView;
	}
}
