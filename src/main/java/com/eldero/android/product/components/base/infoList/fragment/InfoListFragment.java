/*
 * Fragment showing one channel's list of items under a banner of featured items, with
 * pull-to-refresh, load-more, search and a network prompt. onCreateView inflates and injects the
 * views, and onActivityCreated reads the arguments, builds the handler, model and adapters, then
 * binds the network service and asks the model for the cached banner and list. Replies come back
 * on the handler in InfoListFragment$1, which calls showBanner or showPage and, after the first
 * list page, triggers a refresh from the server. The list and banner adapters hold the items and
 * cachedItems lists, which are only ever changed in place.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.mydefinedview.AutoScrollViewPager;
import com.eldero.android.platform.mydefinedview.TopPromptMessage;
import com.eldero.android.platform.util.DensityUtil;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.control.receiver.NetworkStateService;
import com.eldero.android.product.components.IntentHelper;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.adapter.InfoPagerAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint({"NewApi","HandlerLeak"})
public class InfoListFragment extends Fragment implements View.OnClickListener,TopPromptMessage.PromptListener
{
  @ViewInject(R.id.top_back_rl)
  private RelativeLayout backLayout;
  @ViewInject(R.id.list)
  public SingleLayoutListView listView;
  protected View contentView;
  protected String requestUrl;
  protected int pageSize;
  @ViewInject(R.id.list_nodata_layout)
  public LinearLayout noDataLayout;
  protected View headerView;
  protected AutoScrollViewPager bannerPager;
  protected TextView headerText;
  protected RelativeLayout headerLayout;
  protected LinearLayout footerLayout;
  protected InfoListAdapter listAdapter;
  protected InfoPagerAdapter pagerAdapter;
  @ViewInject(R.id.list_topmessage)
  public TopPromptMessage topMessage;
  public Handler handler;
  protected InfoListModel model;
  // Shared with listAdapter, which gets this list in initViews; replacing the field would leave
  // the adapter on the old list.
  protected ArrayList<InfoListEntity> items = new ArrayList();
  // Banner items, shared with pagerAdapter in the same way.
  protected ArrayList<InfoListEntity> cachedItems = new ArrayList();
  // True until the first list page arrives; the handler then clears it and schedules the refresh
  // from the server.
  protected boolean firstLoad = true;
  // Set by loadMore and cleared by the handler on any list reply or error.
  protected boolean loading = false;
  protected boolean refreshing = false;
  // The last list page shown; loadMore asks for the one after it.
  protected int pageNumber = 1;
  // Id for the banner's items, from the "bannerid" argument; the handler matches replies against
  // it.
  protected String channelId = "";
  protected String channelName = "";
  // Id for the list's items, from the "resourceid" argument.
  protected String typeId = "";
  protected int pageNumber2 = 1;
  protected int totalCount = 0;
  @ViewInject(R.id.top_title_txt)
  public TextView titleText;
  @ViewInject(R.id.top_btn_rl)
  public RelativeLayout topBtnLayout;
  @ViewInject(R.id.top_setting_btn)
  public ImageView settingButton;
  @ViewInject(R.id.list_search)
  protected View searchView;
  @ViewInject(R.id.top_rl)
  public RelativeLayout topLayout;
  protected String sortOrder = "";
  protected boolean hasMore = true;
  protected boolean canRefresh = true;
  @ViewInject(R.id.top_arrow_back_img)
  private ImageView arrowBackImage;

  @ViewInject(R.id.top_back_img)
  private ImageView backImage;
  protected String keyword = "";
  private NetworkStateService networkService;
  // Network availability, checked once at bind time.
  private boolean connected = false;
  // Set when the service connects and cleared when it disconnects; unbinding depends on it.
  private boolean bound = false;
  private int retryCount = 0;

  static {
    // Native method bodies are bound at runtime by fixHelper.
    fixHelper.fixfunc(new int[]{815, 816, 817, 818, 819, 820, 821, 822, 823, 824, 825, 826, 827, 828, 829, 830, 831,
            832, 833, 834, 835});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }

  // Setter in expression form, used by the service connection callbacks.
  static NetworkStateService access$2100(InfoListFragment fragment, NetworkStateService service) {
    fragment.networkService = service;
    return service;
  }

  static boolean access$2300(InfoListFragment fragment) {
    return fragment.connected;
  }

  static boolean access$2400(InfoListFragment fragment, boolean bound) {
    fragment.bound = bound;
    return bound;
  }

  static NetworkStateService access$2500(InfoListFragment fragment) {
    return fragment.networkService;
  }
  
    /** Binds the network service; with no network the prompt shows at once. */
    private void bindNetworkService() {
      connected = NetworkUtils.isNetworkAvailable(getActivity());
      if (!connected) {
        // With no network the prompt shows now rather than waiting for the service to report.
        new InfoListFragment$5$1(this).onStateChanged(false);
      }
      // BIND_AUTO_CREATE creates the service if it isn't running; the connection callbacks arrive
      // later.
      getActivity().bindService(new Intent(getActivity(), NetworkStateService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }
  private ServiceConnection serviceConnection = new ServiceConnection()
  {
    static {
      fixHelper.fixfunc(new int[]{4996, 4997});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
        public void onServiceDisconnected(ComponentName name) {
          access$2400(InfoListFragment.this, false);
          access$2100(InfoListFragment.this, null);
        }

    @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          // The binder is cast to the service's LocalBinder, which holds only when the service
          // runs in this process.
          access$2100(InfoListFragment.this, ((NetworkStateService.LocalBinder) service).getService());
          access$2400(InfoListFragment.this, true);
          // The listener is registered only after binding, so network changes reach the prompt
          // from then on.
          access$2500(InfoListFragment.this).setListener(new InfoListFragment$5$1(InfoListFragment.this));
        }
  };

    /** Unbinds the network service. */
    private void unbindNetworkService() {
      // unbindService is called only after onServiceConnected has set bound.
      if (bound) {
        getActivity().unbindService(serviceConnection);
      }
    }

  protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
  {
    static {
      fixHelper.fixfunc(new int[]{4976, 1});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
        /** Opens the item (after the list's header and the banner) and marks it read. */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Positions count the list's header views, the banner among them; with one header,
          // position 3 is items.get(2).
          InfoListEntity entity = items.get(position - listView.getHeaderViewsCount());
          model.markRead(entity.getInfoId(), entity.getResourceId());
          entity.setRead(true);
          listAdapter.notifyDataSetChanged();
          // Request code 1; the reply is handled in onActivityResult, which swaps the returned
          // item into its row.
          startActivityForResult(IntentHelper.getInfoIntent(getActivity(), entity, "", ""), 1);
        }
  };

    /** Shows a page of the list (page 1 replaces it). */
    protected void showPage(ArrayList<InfoListEntity> items) {
      if (pageNumber == 1) {
        this.items.clear();
      }
      this.items.addAll(items);
      listAdapter.notifyDataSetChanged();
      // The argument, not the field, is measured: a page shorter than AppConstants.PAGE_SIZE turns
      // load-more off.
      listView.setCanLoadMore(items.size() >= AppConstants.PAGE_SIZE);
    }

  @SuppressLint("HandlerLeak")
    public void initViews() {
      // Created here, on the thread running onActivityCreated, so the model's replies are handled
      // on that thread.
      handler = new InfoListFragment$1(this);
      model = new InfoListModel(getActivity(), handler);
      listAdapter = new InfoListAdapter(items, getActivity());
      // The header is added before setAdapter; on older platform versions ListView refuses headers
      // added after it.
      listView.addHeaderView(headerView, null, false);
      listView.setAdapter(listAdapter);
      // Load-more stays off until a full page arrives.
      listView.setCanLoadMore(false);
      pagerAdapter = new InfoPagerAdapter(getActivity(), cachedItems);
      bannerPager.setAdapter(pagerAdapter);
      bannerPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
    }

    /** Shows the banner's items, the first one first. */
    protected void showBanner(ArrayList<InfoListEntity> items) {
      // Cleared and refilled rather than replaced, because pagerAdapter holds this list.
      cachedItems.clear();
      cachedItems.addAll(items);
      pagerAdapter.notifyDataSetChanged();
      headerLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
      if (items.size() > 1) {
        // The middle of the size × 1000 pages, so either direction has room: with 4 items, page
        // 2000 shows item 2000 % 4 = 0, the first.
        bannerPager.setCurrentItem(items.size() * 500);
      }
      // Called by hand so the title and dots follow even when the page does not change, as with
      // one item.
      pageChangeListener.onPageSelected(bannerPager.getCurrentItem());
    }

    /** Refreshes the list and its banner from the server. */
    public void refresh() {
      // Two requests, list and banner, each from page 1; the handler tells the replies apart by
      // their "resourceid".
      model.refreshList(typeId, 1);
      model.refreshList(channelId, 1);
    }

    /** The next page. */
    public void loadMore() {
      loading = true;
      // pageNumber is not advanced here; the handler sets it from the reply.
      model.refreshList(typeId, pageNumber + 1);
    }

    public void setupListeners() {
      listView.setOnRefreshListener(new InfoListFragment$2(this));
      listView.setOnLoadListener(new InfoListFragment$3(this));
      listView.setOnItemClickListener(itemClickListener);
      backLayout.setOnClickListener(this);
      topBtnLayout.setOnClickListener(this);
      searchView.setOnClickListener(new InfoListFragment$4(this));
      topMessage.setRightImgClickListener(this);
      bannerPager.setOnPageChangeListener(pageChangeListener);
    }

    /** The cached list and banner first; the handler then refreshes them. */
    public void loadData() {
      // Banner first, then the list; the first list reply ends the cached phase.
      model.loadEntries(channelId, 1);
      model.loadEntries(typeId, 1);
    }

  @Override
    public void onDestroy() {
      // The service is unbound before the fragment finishes its own teardown.
      unbindNetworkService();
      super.onDestroy();
    }

    /** The banner's dots, the shown item's lit. */
    public void showBannerDots() {
      footerLayout.removeAllViews();
      // Each dot is 6 dp square with half that as left margin; the lit dot is the current page
      // modulo the banner size, so with 4 items page 2001 lights the second dot.
      int size = DensityUtil.dpToPx(getActivity(), 6);
      for (int n = 0; n < cachedItems.size(); n++) {
        View dot = new View(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = size / 2;
        dot.setBackgroundResource(n == bannerPager.getCurrentItem() % cachedItems.size() ? R.color.app_theme_color : R.color.white);
        footerLayout.addView(dot, params);
      }
    }

  @SuppressLint({"ResourceAsColor"})
    public void initTopBar() {
      // A column's tab (a page of its ViewPager) has no title bar (support-v4 r7: no getParentFragment).
    topLayout.setVisibility(getView().getParent() instanceof ViewPager ? View.GONE : View.VISIBLE);
      // Buttons match onClick: in SlideMenuActivity the back and top buttons open the side menus;
      // elsewhere only the arrow shows and back finishes the activity.
      if (getActivity() instanceof SlideMenuActivity) {
        backImage.setVisibility(View.VISIBLE);
        topBtnLayout.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
      } else {
        arrowBackImage.setVisibility(View.VISIBLE);
      }
    }

  public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
  {
    static {
      fixHelper.fixfunc(new int[]{3963, 3964, 3965});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
        public void onPageScrollStateChanged(int state) {
        }

    @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    @Override
        public void onPageSelected(int position) {
          // The guard keeps the modulo from dividing by zero when there are no banner items.
          if (!cachedItems.isEmpty()) {
            headerText.setText(cachedItems.get(position % cachedItems.size()).getInfotitle());
            showBannerDots();
          }
        }
  };

    /** The item back from its page replaces its row. */
    public void handleIntent(Intent data) {
      InfoListEntity entity = (InfoListEntity) data.getSerializableExtra("listEntity");
      for (int n = 0; n < items.size(); n++) {
        // Every row with the same id is replaced, so duplicates all take the returned entity.
        if (items.get(n).getInfoId().equals(entity.getInfoId())) {
          items.set(n, entity);
        }
      }
      listAdapter.notifyDataSetChanged();
    }

  @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle bundle = getArguments();
      // "resourceid" names the list and "bannerid" the banner; the handler relies on these ids
      // differing.
      typeId = bundle.getString("resourceid");
      channelName = bundle.getString("title");
      channelId = bundle.getString("bannerid");
      titleText.setText(channelName);
      searchView.setVisibility(bundle.getInt("issearch") == 1 ? View.VISIBLE : View.GONE);
      // Order matters: initViews makes the handler, model and adapters that later steps use, and
      // loadData comes last so replies find everything in place. initTopBar needs getView(),
      // available since onCreateView returned.
      initViews();
      initTopBar();
      setupListeners();
      bindNetworkService();
      loadData();
    }

  @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only results 33 or 44 carrying "readok" and an item update a row.
      if ((resultCode == 33 || resultCode == 44) && data != null && "readok".equals(data.getStringExtra("result"))) {
        handleIntent(data);
      }
    }

  @Override
    public void onClick(View v) {
      if (v.getId() == R.id.top_back_rl) {
        if (getActivity() instanceof SlideMenuActivity) {
          ((SlideMenuActivity) getActivity()).showLeftMenu();
        } else {
          getActivity().finish();
        }
      } else if (v.getId() == R.id.top_btn_rl) {
        ((SlideMenuActivity) getActivity()).showRightMenu();
      }
    }

  @Override
    public void onPause() {
      super.onPause();
      // Auto-scroll stops on both pause and stop and restarts in onResume only when
      // AppConstants.autoScrollEnabled is set.
      bannerPager.stopAutoScroll();
    }

  @Override
    public void onPromptClicked(String notice) {
      // Other notices leave the prompt as it is.
      if ("hide".equals(notice)) {
        topMessage.setVisibility(View.GONE);
      }
    }

  @Override
    public void onResume() {
      super.onResume();
      if (AppConstants.autoScrollEnabled) {
        bannerPager.startAutoScroll();
      }
    }

  @Override
    public void onStop() {
      super.onStop();
      bannerPager.stopAutoScroll();
    }

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      contentView = inflater.inflate(R.layout.infolist_fragment, container, false);
      // ViewUtils.inject fills the @ViewInject fields from this view, so listView exists before
      // the header is inflated against it.
      ViewUtils.inject(this, contentView);
      // Inflated with listView for layout params but not attached; initViews adds it as a header.
      headerView = inflater.inflate(R.layout.infolist_banner, listView, false);
      headerLayout = (RelativeLayout) headerView.findViewById(R.id.infolist_banner);
      bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.infolist_banner_pager);
      headerText = (TextView) headerView.findViewById(R.id.infolist_banner_title);
      footerLayout = (LinearLayout) headerView.findViewById(R.id.infolist_banner_dots);
      return contentView;
    }
}
