/*
 * Shows one VIP room's messages. onActivityCreated parses vip_id as an int and loads page 1 for
 * the current user, or for an empty user id when no user is known. The first loaded reply supplies
 * the list and adapter, and later replies only redraw. Each onResume after the first load asks for
 * messages newer than the first listed one.
 */
package com.eldero.android.product.components.independent.vipChart.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.widget.BaseAdapter;

import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.vipChart.adapter.VipLiveMessageAdapter;
import com.eldero.android.product.components.independent.vipChart.model.VipChartModel;
import com.eldero.android.product.components.independent.vipChart.model.VipLiveMessageEntity;
import com.eldero.android.product.config.AppConstants;

import java.util.ArrayList;

/**
 * A VIP room's live talk (argument vip_id), the newest message first; the newer ones come each
 * time the room shows again.
 */
public class VipLiveFragment extends ListFragment {

	private VipChartModel model;
	private ArrayList<VipLiveMessageEntity> messages;
	private int chartId;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// messages being null marks the first load, which both stores the list and creates the
			// adapter.
			if (msg.what == VipChartModel.modeLoaded && messages == null) {
				messages = (ArrayList<VipLiveMessageEntity>) msg.obj;
				setListAdapter(new VipLiveMessageAdapter(messages, getActivity()));
			} else if (msg.what == VipChartModel.modeLoaded) {
				((BaseAdapter) getListAdapter()).notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText("\u6682\u65e0\u53d1\u8a00");
		// The argument is a string; a value that is not a number makes parseInt throw.
		chartId = Integer.parseInt(getArguments().getString("vip_id"));
		model = new VipChartModel(getActivity(), handler);
		UserInfoEntity user = new UserInfoLoader(getActivity(), null).getUserInfo();
		model.loadMessages(user == null ? "" : user.getUserId(), chartId, 1, AppConstants.PAGE_SIZE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (messages != null) {
			// An empty list sends "0" as the newest id; otherwise the first message's id is used,
			// since the list holds the newest first.
			model.loadNewMessages(messages.isEmpty() ? "0" : messages.get(0).id, chartId, 1, AppConstants.PAGE_SIZE);
		}
	}
}
