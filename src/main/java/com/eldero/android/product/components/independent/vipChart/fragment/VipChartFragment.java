/*
 * Drives the VIP list. onCreateView wires the pull-to-refresh list and asks both VipInfoStore and
 * VipChartModel for page 1; both answer through the one handler. A loaded reply with arg1 1
 * replaces the list and any other appends to it. A page shorter than PAGE_SIZE turns load-more
 * off. Refresh resets page to 1, load-more raises it, and any reply that is not a load lowers it
 * again.
 */
package com.eldero.android.product.components.independent.vipChart.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.vipChart.activity.VipContentActivity;
import com.eldero.android.product.components.independent.vipChart.adapter.VipInfoAdapter;
import com.eldero.android.product.components.independent.vipChart.model.VipChartModel;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoStore;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP list (FragmentFactory action type 12, argument title): the entries kept here at once,
 * then the server's, page by page; a tap opens the entry's room.
 */
public class VipChartFragment extends Fragment implements SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadListener, AdapterView.OnItemClickListener, View.OnClickListener {

	private SingleLayoutListView listView;
	private final ArrayList<VipInfoListEntity> vipInfos = new ArrayList<VipInfoListEntity>();
	private VipInfoAdapter adapter;
	private VipChartModel model;
	/**
	 * Last page asked of the server, counting from 1; onLoad raises it before asking.
	 */
	private int page = 1;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == VipChartModel.modeLoaded) {
				List<VipInfoListEntity> list = (List<VipInfoListEntity>) msg.obj;
				// When the reply's arg1 is 1 the list is cleared first; any other value appends
				// after the rows shown.
				if (msg.arg1 == 1) {
					vipInfos.clear();
				}
				vipInfos.addAll(list);
				// A full page of PAGE_SIZE rows keeps load-more on; any shorter page turns it off.
				listView.setCanLoadMore(list.size() == AppConstants.PAGE_SIZE);
				adapter.notifyDataSetChanged();
			} else if (page > 1) {
				page--;
			}
			// Both indicators are closed on every reply, so neither spinner stays up, whichever
			// action sent the request.
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vip_chart, container, false);
		((TextView) view.findViewById(R.id.top_title_txt)).setText(getArguments().getString("title"));
		view.findViewById(R.id.top_arrow_back_img).setVisibility(View.VISIBLE);
		view.findViewById(R.id.top_back_rl).setOnClickListener(this);
		listView = (SingleLayoutListView) view.findViewById(R.id.vip_list);
		adapter = new VipInfoAdapter(vipInfos, getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		model = new VipChartModel(getActivity(), handler);
		// The store opens jmportal.db at version 3 and is asked first, with an empty string and
		// page 1, answering through the same handler as the server model.
		new VipInfoStore(getActivity(), DbUtils.create(getActivity(), "jmportal.db", 3, null)).loadVipList("", handler, 1, AppConstants.PAGE_SIZE);
		listView.showRefreshing();
		model.loadVipList(1, AppConstants.PAGE_SIZE);
		return view;
	}

	@Override
	public void onRefresh() {
		page = 1;
		model.loadVipList(page, AppConstants.PAGE_SIZE);
	}

	@Override
	public void onLoad() {
		page++;
		model.loadVipList(page, AppConstants.PAGE_SIZE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter the list view reports, so the position is read by that
		// adapter rather than used as an index into vipInfos.
		VipInfoListEntity entity = (VipInfoListEntity) parent.getAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), VipContentActivity.class);
		intent.putExtra("vip_id", entity.getVipid()).putExtra("title", entity.getTitle());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The back area closes the whole hosting activity, not just this fragment.
		getActivity().finish();
	}
}
