/*
 * Shows a pull-to-refresh, auto-load-more list of items for the channel whose entity arrives in
 * the intent extra "offlineSelectEntity". onCreate reads that entity, binds the views, wires the
 * handler, adapter, store and listeners, and then calls refreshList, which resets to page 1 and
 * asks offlineStore for that channel's items. updateList moves pendingList into itemList. When a
 * launched screen returns with "readok", onItemResult swaps the tapped row for the entity it sends
 * back.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.offlineDownLoad.adapter.OfflineInfolistAdapter;
import com.eldero.android.product.components.independent.offlineDownLoad.manager.OfflineManager;
import com.eldero.android.product.components.independent.offlineDownLoad.model.entity.OfflineEntity;
import com.eldero.android.product.components.independent.offlineDownLoad.model.entity.OfflineListEntity;
import com.eldero.android.product.components.independent.offlineDownLoad.model.service.OfflineStore;

import java.util.ArrayList;

public class Offline_Infolist extends BaseActivity {

    public RelativeLayout backButton;
    public RelativeLayout topLayout;
    public TextView titleText;
    public LinearLayout noDataLayout;
    public SingleLayoutListView listView;
    protected OfflineInfolistAdapter listAdapter;
	private OfflineEntity selectEntity = new OfflineEntity();
	protected ArrayList itemList = new ArrayList();
	protected ArrayList pendingList = new ArrayList();
	/**
	 * Starts true so that the first updateList replaces itemList instead of appending to it.
	 */
	protected boolean refreshing = true;
	protected boolean loadingMore = false;
	protected int pageIndex = 1;
	protected String keyword = "";
	protected String sortKey = "";
	protected String channelId = "";
	protected int pageSize = 1;
	protected int currentPage = 1;
	protected String entityId = "";
	public Handler handler;
	private OfflineStore offlineStore;
	protected OfflineManager offlineManager;
	protected int selectedPosition;
	protected AdapterView.OnItemClickListener itemClickListener = new InfolistItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_infolist);
		// readIntent must run first: initViews shows selectEntity's name, and loadData queries
		// with the entityId that readIntent sets.
		readIntent();
		initViews();
		// initListeners creates offlineStore, which loadData needs, so it must come before
		// refreshList; the handler is built before the store that is given it.
		initListeners();
		refreshList();
	}

	private void initViews() {
		backButton = (RelativeLayout) findViewById(R.id.top_back_btn);
		topLayout = (RelativeLayout) findViewById(R.id.top_rl);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
		listView = (SingleLayoutListView) findViewById(R.id.offline_list);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);


		titleText.setText(selectEntity.getName());
		offlineManager = new OfflineManager(this);
	}

	@SuppressLint("HandlerLeak")
	public void initListeners() {
		this.handler = new OfflineInfolistHandler(this);
		this.listAdapter = new OfflineInfolistAdapter(itemList, this);
		listView.setAdapter(this.listAdapter);
		offlineStore = new OfflineStore(this, handler);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnLoadListener(new LoadMoreListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	

	/**
	 * Sets currentPage to 1 and clears loadingMore before loading, so updateList treats the coming
	 * results as a replacement for the list.
	 */
	public void refreshList() {
		refreshing = true;
		loadingMore = false;
		currentPage = 1;
		listView.startRefresh();
		loadData();
	}

	public void loadData() {
		// Requests 15 items of entityId at currentPage; the store was built with the handler, and
		// nothing is taken back from this call.
		offlineStore.loadList(entityId,15, currentPage);
	}

	protected void updateList() {
		// a refresh replaces the list, loading more appends to it
		if (this.refreshing)
			this.itemList.clear();
		// When refreshing is false, 15 rows plus 15 pending gives 30 rows; an empty result after a
		// refresh leaves no rows and shows noDataLayout.
		itemList.addAll(pendingList);
		if (this.itemList.size() > 0) {
			this.noDataLayout.setVisibility(View.GONE);
		} else {
			this.noDataLayout.setVisibility(View.VISIBLE);
		}
		this.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void readIntent() {
		// The extra is cast and used with no null check, so the intent must carry an OfflineEntity
		// under this key.
		this.selectEntity = (OfflineEntity) getIntent()
				.getSerializableExtra("offlineSelectEntity");
		this.entityId=selectEntity.getChannelId();
	}
	
	/**
	 * Removing and then inserting at selectedPosition keeps the order and size: in a 5-row list
	 * with selectedPosition 2, row 2 is replaced and the list still has 5 rows. selectedPosition
	 * must still be a valid index.
	 */
	public void onItemResult(Intent data) {
		OfflineListEntity detailEntity = (OfflineListEntity) data
				.getSerializableExtra("listEntity");
		offlineManager.update(detailEntity.getId());
		itemList.remove(selectedPosition);
		itemList.add(selectedPosition, detailEntity);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 33 or 44, with a non-null intent whose "result" extra equals "readok",
		// reaches onItemResult; putting the literal first in equals tolerates a missing extra.
		if (resultCode == 33 || resultCode == 44) {
			if (data != null) {
				String result = data.getStringExtra("result");
				if ("readok".equals(result)) {
					onItemResult(data);
				}
			}
		}		
	}
	
}
