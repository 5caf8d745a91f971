/*
 * Shows one channel's child columns as a grid and opens a clicked column in WrapFragmentActivity.
 * Once the activity is created, it reads channelId and title from the arguments, sets the top bar
 * for a slide-menu or plain host, and has a ColumnDataModel load both saved and server columns.
 * The model's replies arrive on a Handler that stores them in pendingColumns and copies them into
 * the list the ColumnGridAdapter shows. Along the way it decides whether an empty result counts as
 * no data.
 */
package com.eldero.android.product.components.base.column.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.adapter.ColumnGridAdapter;
import com.eldero.android.product.components.base.column.model.ColumnDataModel;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ColumnLevelFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.top_back_rl)
	private RelativeLayout backLayout;
	@ViewInject(R.id.top_back_img)
	private ImageView backImage;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView arrowBackImage;
	@ViewInject(R.id.top_setting_btn)
	private ImageView settingButton;
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.top_btn_rl)
	public RelativeLayout topButton;
	@ViewInject(R.id.classify_progressbar)
	private ProgressBar progressBar;
	@ViewInject(R.id.classify_nodata)
	private LinearLayout noDataLayout;
	@ViewInject(R.id.classify_level_grid)
	private GridView levelGrid;
	
	private View rootView;
	private String title;
	private String channelId;
	
	/**
	 * The adapter holds this exact list, so refreshList clears and refills it in place; assigning
	 * a new list here would leave the grid showing the old one.
	 */
	private ArrayList<ColumnEntity> columns = new ArrayList<ColumnEntity>();
	/**
	 * Last list that a non-failed reply delivered; a FAILED reply keeps it, so the grid then still
	 * shows the earlier results.
	 */
	private ArrayList<ColumnEntity> pendingColumns = new ArrayList<ColumnEntity>();

	private ColumnDataModel model;
	private Handler handler;
	private ColumnGridAdapter adapter;
	protected boolean slideMenuMode = true;
	/**
	 * True only once a non-cached reply has been handled; until then an empty list does not show
	 * the no-data layout.
	 */
	private boolean showNoData = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.column_level_fragment, container, false);
		ViewUtils.inject(this, rootView);
		Activity activity = getActivity();
		// Decides the top bar in updateHeader and what the back button does in onClick.
		slideMenuMode = activity instanceof SlideMenuActivity;
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments come first, because updateHeader needs title and setupViews loads by
		// channelId.
		readArguments();
		updateHeader();
		setupViews();
	}

	private void updateHeader() {
		titleText.setText(title);
		if (slideMenuMode) {
			topButton.setVisibility(View.VISIBLE);
			backImage.setVisibility(View.VISIBLE);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			arrowBackImage.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("HandlerLeak")
	private void setupViews() {
		handler = new Handler() {
			static {
				fixHelper.fixfunc(new int[]{4947, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** Shows the saved columns at once when there are some, then the server's (or none). */
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != ColumnDataModel.FAILED) {
					pendingColumns = (ArrayList<ColumnEntity>) msg.obj;
				}
				// An empty cached reply is ignored and the spinner keeps turning. Example: the
				// cache gives 0 items, then the server gives 0, so the second message sets
				// showNoData and shows the no-data layout. A cache with 3 items shows them at once
				// without touching that layout.
				if (msg.what != ColumnDataModel.CACHED || pendingColumns.size() > 0) {
					showNoData = msg.what != ColumnDataModel.CACHED;
					progressBar.setVisibility(View.GONE);
					refreshList();
				}
			}
		};
		// The handler, adapter and model all exist before loadColumns runs, since replies refresh
		// the adapter through the handler.
		adapter = new ColumnGridAdapter(getActivity(),columns);
		levelGrid.setAdapter(adapter);
		model = new ColumnDataModel(getActivity(), handler);
		loadColumns();
		levelGrid.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		topButton.setOnClickListener(this);
	}

	public void readArguments() {
		Bundle arguments = getArguments();
		// Without arguments, channelId and title stay null and are passed on as null.
		if (arguments != null) {
			channelId = arguments.getString("channelId");
			title = arguments.getString("title");
		}
	}

	private void loadColumns() {
		progressBar.setVisibility(View.VISIBLE);
		// Hides any no-data layout left from before; the handler shows it again only on an empty
		// non-cached reply.
		noDataLayout.setVisibility(View.GONE);
		model.loadCache(channelId);
		model.loadColumns(channelId);
	}

	private void refreshList() {
		columns.clear();
		columns.addAll(pendingColumns);
		if (showNoData) {
			if (columns.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ColumnEntity classify = columns.get(position);
		Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
		intent.putExtra("from", "classify");
		intent.putExtra("classifyEntity", classify);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.top_back_rl){
			if (slideMenuMode) {
				((SlideMenuActivity) getActivity()).showMenu();
			} else {
				getActivity().finish();
			}
		}else if(v.getId() == R.id.top_btn_rl){
			Activity activity = getActivity();
			// The top button acts only in a SlideMenuActivity host; elsewhere the click does
			// nothing.
			if (activity instanceof SlideMenuActivity) {
				((SlideMenuActivity) activity).showSecondaryMenu();
			}
		}
	}

}
