/*
 * Runs a paged keyword search over info items and shows the results in a list under a title bar
 * with a back button. Views are injected in onCreateView; onActivityCreated then wires the search
 * box, sets the title, creates BaseListHandler and the ActivityCallback presenter that reports to
 * it, and binds the adapter to entities. A search through BaseListSearchListener stores the
 * keyword and sets pageIndex to 1, while loading more through BaseListLoadListener raises
 * pageIndex, and both call loadData; BaseListHandler then fills or extends entities from the
 * reply.
 */
package com.eldero.android.product.components.base.search.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.DefaultImageText;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infolist.loader.ActivityCallback;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BaseListFragment extends Fragment implements View.OnClickListener {

	protected View rootView;
	protected InfoListAdapter adapter;
	/**
	 * The rows shown; the adapter is built over this list, and BaseListHandler clears or extends
	 * it.
	 */
	protected ArrayList<InfoListEntity> entities = new ArrayList<InfoListEntity>();
	protected ArrayList<InfoListEntity> newEntities = new ArrayList<InfoListEntity>();
	protected boolean canLoadMore = true;
	/**
	 * True from loadData until BaseListHandler handles the reply.
	 */
	protected boolean isLoading = false;
	/**
	 * Result page to request next, counted from 1.
	 */
	protected int pageIndex = 1;
	protected int pageCount;
	protected boolean hasMore = true;
	protected ActivityCallback presenter;
	private String emptyText = "";
	/**
	 * Last searched keyword, set only by BaseListSearchListener after trimming; loadData sends it
	 * as is.
	 */
	private String keyword = "";
	public Handler handler;
	@ViewInject(R.id.top_back_rl)
	private RelativeLayout backLayout;
	@ViewInject(R.id.top_title_txt)
	public TextView titleTxt;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView arrowBackImg;
	@ViewInject(R.id.proRelLayout)
	private LinearLayout progressLayout;
	@ViewInject(R.id.search_txt)
	protected TextView searchTxt;
	@ViewInject(R.id.search_keyword_edittext)
	protected EditText searchEdit;
	@ViewInject(R.id.nodata_layout)
	private DefaultImageText noDataLayout;
	@ViewInject(R.id.list)
	public SingleLayoutListView listView;

	static {
		fixHelper.fixfunc(new int[]{552, 553, 554, 555, 556, 557, 558, 559});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	// Accessors used by the natively implemented inner classes
	static LinearLayout access$2100(BaseListFragment fragment) {
		return fragment.progressLayout;
	}

	static String access$2300(BaseListFragment fragment, String keyword) {
		fragment.keyword = keyword;
		return keyword;
	}

	static DefaultImageText access$2400(BaseListFragment fragment) {
		return fragment.noDataLayout;
	}

	static String access$2500(BaseListFragment fragment) {
		return fragment.keyword;
	}

	private void initViews() {
		// The button and the keyboard search run the same listener code, so both refuse an empty
		// keyword.
		searchTxt.setOnClickListener(clickListener);
		searchEdit.setOnEditorActionListener(new BaseListSearchListener(this));
		backLayout.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	public void initData() {
		handler = new BaseListHandler(this);
		// The presenter receives each request's reply and passes it on to this handler, so this
		// must run before any loadData.
		presenter = new ActivityCallback(getActivity(), handler);
	}

	/** Page pageIndex of the items whose titles hold the keyword. */
	public void loadData() {
		isLoading = true;
		// Shown until BaseListHandler handles the reply, whether it succeeded or not.
		progressLayout.setVisibility(View.VISIBLE);
		RequestSender.send(ApiClient.getInstance().searchInfo(keyword, pageIndex, AppConstants.PAGE_SIZE),
				ActivityCallback.requestCode, presenter);
	}

	protected void initListView() {
		adapter = new InfoListAdapter(entities, getActivity());
		listView.setAdapter(adapter);
		// Pull-to-refresh stays off; load-more starts off and is turned on by BaseListHandler only
		// after a full page arrives.
		listView.setCanRefresh(false);
		listView.setCanLoadMore(false);
		listView.setOnLoadListener(new BaseListLoadListener(this));
		listView.setOnItemClickListener(itemClickListener);
	}

	@SuppressLint("ResourceAsColor")
	public void initTitleBar() {
		titleTxt.setText(R.string.infolist_search_title);
		arrowBackImg.setVisibility(View.VISIBLE);
	}

	/**
	 * 监听器
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		static {
			fixHelper.fixfunc(new int[]{4001, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		/** The search button searches as the keyboard's search key does. */
		public void onClick(View v) {
			new BaseListSearchListener(BaseListFragment.this).onEditorAction(searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
		}
	};

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		static {
			fixHelper.fixfunc(new int[]{4059, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		/** Counts the click and opens the item (row 0 is the list's header). */
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			InfoListEntity entity = entities.get(position - 1);
			presenter.open(entity.getInfoId(), entity.getResourceId(), 1);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.search_list, container, false);
		// Fills the @ViewInject fields from rootView; every later use of those views depends on
		// this having run.
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initTitleBar();
		initData();
		initListView();
	}

	@Override
	public void onClick(View v) {
		// Only the back area is registered with this listener, so any click here closes the
		// activity.
		getActivity().finish();
	}
}
