package com.eldero.android.product.components.base.splash.ui;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.application.control.activity.SplashActivity;
import com.eldero.android.product.components.base.splash.model.SplashEntity;
import com.eldero.android.product.components.base.splash.model.SplashModel;

import java.io.File;
import java.util.ArrayList;

public class SplashFragment extends Fragment{
	private View rootView;
	public TextView skipView;
	private ImageSwitcher bgSwitcher;
	private TextSwitcher titleSwitcher;
	private RelativeLayout downloadLayout;
	private SplashModel model;
	
	/**
	 * Starts at 3 to match imageIds. startCountdown always overwrites it, from either the loaded
	 * paths or the bundled images.
	 */
	private int imageCount = 3;
	private int imageIndex = 0;
	private boolean hasData = false;
	private final int[] imageIds = new int[] {
			R.drawable.splash1, R.drawable.splash2, R.drawable.splash3
	};
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<SplashEntity> entities = new ArrayList<SplashEntity>();
	/**
	 * Stays empty when there is no arguments bundle. It becomes null when a bundle exists but
	 * lacks the "targetActivity" key.
	 */
	private String targetActivity = "";
	private Handler handler;
	private Runnable timeoutRunnable;
	
	public View.OnClickListener onSkipClick = new View.OnClickListener() {
		static{
			fixHelper.fixfunc(new int[]{2920,1});
			if(Build.VERSION.SDK_INT<=0){
				Exists0.class.toString();
			}
		}
		@Override
		public void onClick(View view) {
			openTarget();
		}
	};
	
	public View.OnClickListener onDownloadClick = new View.OnClickListener() {
		static{
			fixHelper.fixfunc(new int[]{2789,1});
			if(Build.VERSION.SDK_INT<=0){
				Exists0.class.toString();
			}
		}
		@Override
		public void onClick(View view) {
			// the picture on screen is the one before imageIndex
			int shown = imageIndex - 1;
			if (hasData && shown >= 0 && shown < entities.size()) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entities.get(shown).getLinkurl())));
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the window background and goes full screen before inflating, so the splash image
		// fills the display.
		getActivity().getWindow().setBackgroundDrawable(null);
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rootView = inflater.inflate(R.layout.splash, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: startCountdown calls the model, and only initViews creates it.
		readArguments();
		initViews();
		startCountdown();
	}
	
	@Override
	public void onDestroy() {
		// Drops the pending runnable so it cannot run after the fragment is destroyed.
		handler.removeCallbacks(timeoutRunnable);
		super.onDestroy();
	}
	
	private void initViews(){
		// Must be created before startCountdown runs, because that method calls it straight away.
		model = new SplashModel(getActivity());
		//标题切换器
		titleSwitcher = (TextSwitcher)rootView.findViewById(R.id.splash_title);
		downloadLayout = (RelativeLayout)rootView.findViewById(R.id.splash_download);
		//跳过按钮
		skipView = (TextView)rootView.findViewById(R.id.splash_filpin);
		//图片切换器
		bgSwitcher = (ImageSwitcher)rootView.findViewById(R.id.splash_bgimg);
		bgSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			static{
				fixHelper.fixfunc(new int[]{3126,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			@Override
			public View makeView() {
				ImageView imageView = new ImageView(getActivity());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				return imageView;
			}
		});
		titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			static{
				fixHelper.fixfunc(new int[]{3008,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			@Override
			public View makeView() {
				TextView textView = new TextView(getActivity());
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(18);
				return textView;
			}
		});
		
		//点击跳过按钮
		skipView.setOnClickListener(onSkipClick);
		//点击下载按钮
		downloadLayout.setOnClickListener(onDownloadClick);
	}

	public void readArguments(){
		Bundle bundle = getArguments();
		if (bundle!=null) {
			targetActivity = bundle.getString("targetActivity");
		}
	}

	/**
	 * <p>描述：读取轮播图数据并启动轮播</p>
	 */
	@SuppressLint("HandlerLeak")
	private void startCountdown(){
		imageUrls = model.getImagePaths();
		// Falls back to the three bundled drawables when the model returns null or an empty list.
		// Entities are refreshed only when loaded paths exist, e.g. 5 paths give imageCount 5.
		if (imageUrls!=null && imageUrls.size()>0) {
			entities = model.getSplashList();
			imageCount = imageUrls.size();
			hasData = true;
		}
		else {
			imageCount = imageIds.length;
			hasData = false;
		}
		
		// 初始化Handler、Runnable
		handler = new Handler() {
			static{
				fixHelper.fixfunc(new int[]{3027,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			@Override
			public void handleMessage(Message msg) {
				// The server's pictures have arrived: show them from here on when only the
				// bundled ones were there.
				if (msg.what == 1 && !hasData) {
					imageUrls = model.getImagePaths();
					if (imageUrls.size() > 0) {
						entities = model.getSplashList();
						imageCount = imageUrls.size();
						hasData = true;
					}
				}
			}
		};
		// 异步方式加载图片文件
		model.loadImagesAsync(handler);
		timeoutRunnable = new Runnable() {
			static{
				fixHelper.fixfunc(new int[]{2879,1});
				if(Build.VERSION.SDK_INT<=0){
					Exists0.class.toString();
				}
			}
			@Override
			public void run() {
				// Shows the next picture for 2 s; after the last one the target opens.
				if (imageIndex >= imageCount) {
					openTarget();
					return;
				}
				if (hasData) {
					bgSwitcher.setImageURI(Uri.fromFile(new File(imageUrls.get(imageIndex))));
					SplashEntity entity = imageIndex < entities.size() ? entities.get(imageIndex) : null;
					titleSwitcher.setText(entity == null ? "" : entity.getTitle());
					boolean link = entity != null && entity.getLinkurl() != null && !"".equals(entity.getLinkurl());
					downloadLayout.setVisibility(link ? View.VISIBLE : View.GONE);
				} else {
					bgSwitcher.setImageResource(imageIds[imageIndex]);
					downloadLayout.setVisibility(View.GONE);
				}
				imageIndex++;
				handler.postDelayed(this, 2000);
			}
		};
		// Posted with no delay, so the runnable first runs on a later pass of the message loop,
		// not inside this call.
		handler.post(timeoutRunnable);
	}

	/**
	 * Opens targetActivity, or the main screen through SplashActivity when none is given.
	 */
	private void openTarget() {
		handler.removeCallbacks(timeoutRunnable);
		if (targetActivity != null && !"".equals(targetActivity)) {
			Intent intent = new Intent();
			intent.setClassName(getActivity(), targetActivity);
			startActivity(intent);
			getActivity().finish();
		} else if (getActivity() instanceof SplashActivity) {
			((SplashActivity) getActivity()).startMain();
		}
	}
}
