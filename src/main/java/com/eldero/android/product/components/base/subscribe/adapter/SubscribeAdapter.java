/*
 * Adapter for resources the user can subscribe to. Each row shows name, icon and an add or cancel
 * button chosen by isSubscribed. Tapping a row updates SubscribeRepository, calls its request
 * method with type, flips the entity's flag and redraws at once. The repository talks back through
 * handler, which re-reads every row's state from the repository. Both paths set
 * SubscribeMyListActivity.needRefresh.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eldero.android.product.components.base.subscribe.model.SubscribeRepository;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class SubscribeAdapter extends BaseAdapter{
	private ArrayList<SubscribeEntity> entities = new ArrayList<SubscribeEntity>();
	private Context context;
	private String type;
	private SubscribeRepository subscribeModel;
	
	/**
	 * Created as a field initializer, so it already exists when the constructor hands it to
	 * SubscribeRepository.
	 */
	public Handler handler = new Handler(){
		static{
			fixHelper.fixfunc(new int[]{4726,1});
			if(Build.VERSION.SDK_INT<=0){
				Exists0.class.toString();
			}
		}
		// The server's answer to a change replaced the saved subscriptions: mark the rows again.
		@Override
		public void handleMessage(Message msg) {
			// Reacts to every message alike, whatever its what, by re-reading each row's state
			// from the repository.
			for (SubscribeEntity entity : entities) {
				entity.setSubscribed(subscribeModel.isSubscribed(entity.getResourceId()));
			}
			notifyDataSetChanged();
			// A static flag set to true here and in onClick; this adapter never clears it.
			SubscribeMyListActivity.needRefresh = true;
		}
	};
	
	public SubscribeAdapter(Context context,ArrayList<SubscribeEntity> entities,String type){
		this.context = context;
		this.entities = entities;
		this.type = type;
		subscribeModel = new SubscribeRepository(context, handler);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// The anonymous listener below captures this entity, and a new listener is set each time,
		// so a recycled view always acts on its current row.
		SubscribeEntity entity = entities.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_infolist_item, null);
		}
		TextView titleView = (TextView) ViewUtil.findView(convertView, R.id.subscribe_title);
		ImageView addView = (ImageView) ViewUtil.findView(convertView, R.id.subscribe_add);
		ImageView iconView = (ImageView) ViewUtil.findView(convertView, R.id.subscribe_icon);
		ProgressBar progressBar = (ProgressBar) ViewUtil.findView(convertView, R.id.subscribe_progressbar);
		RelativeLayout layout = (RelativeLayout) ViewUtil.findView(convertView, R.id.subscribe_rl);
		titleView.setText(entity.getResourceName());
		ImageLoadHelper.loadImage(entity.getCateimgUrl(), iconView, new SimpleImageLoadingListener() {
			static{
				fixHelper.fixfunc(new int[]{4698,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				((ImageView) view).setImageBitmap(bitmap);
			}
		});
		// Both branches set the background so recycled rows show the current state.
		if (entity.isSubscribed()) {
			addView.setBackgroundResource(R.drawable.subscribe_cancel);
		} else {
			addView.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
		}
		layout.setOnClickListener(new View.OnClickListener() {
			static{
				fixHelper.fixfunc(new int[]{4652,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			// Subscribes to the row's resource or cancels it, here and for the user (type) on
			// the server.
			@Override
			public void onClick(View view) {
				// The local repository change comes before the request in both branches.
				if (entity.isSubscribed()) {
					subscribeModel.removeSubscribe(entity.getResourceId());
					subscribeModel.requestCancelSubscribe(type, entity.getResourceId());
				} else {
					subscribeModel.addSubscribe(entity.getResourceId(), 0);
					subscribeModel.requestAddSubscribe(type, entity.getResourceId(), 0);
				}
				// The flag flips at once so the button updates before any handler message; the
				// handler's later re-read can overwrite it from the repository.
				entity.setSubscribed(!entity.isSubscribed());
				notifyDataSetChanged();
				SubscribeMyListActivity.needRefresh = true;
			}
		});
		return convertView;
	}
}
