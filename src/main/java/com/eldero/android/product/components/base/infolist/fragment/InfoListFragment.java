package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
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
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.control.receiver.NetworkStateService;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.adapter.InfoPagerAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * The lint suppressions apply to every member, including the anonymous Handler and listeners.
 */
@SuppressLint({"NewApi","HandlerLeak"})
public class InfoListFragment extends Fragment implements View.OnClickListener,TopPromptMessage.PromptListener
{
  // Fields marked @ViewInject are filled by xUtils from the layout by id and stay null until
  // injection runs.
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
  // Both lists start empty, not null.
  protected ArrayList<InfoListEntity> items = new ArrayList();
  protected ArrayList<InfoListEntity> cachedItems = new ArrayList();
  // Initial state: first load pending, with no load and no refresh in progress.
  protected boolean firstLoad = true;
  protected boolean loading = false;
  protected boolean refreshing = false;
  // Page counters start at 1, not 0.
  protected int pageNumber = 1;
  // These strings start empty, not null.
  protected String channelId = "";
  protected String channelName = "";
  protected String typeId = "";
  protected int pageNumber2 = 1;
  // Starts at 0 until a count is set.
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
  // Both start true, so loading more and refreshing are allowed until something clears them.
  protected boolean hasMore = true;
  protected boolean canRefresh = true;
  @ViewInject(R.id.top_arrow_back_img)
  private ImageView arrowBackImage;

  @ViewInject(R.id.top_back_img)
  private ImageView backImage;
  protected String keyword = "";
  private NetworkStateService networkService;
  // The fragment starts unconnected and unbound, with no retries counted.
  private boolean connected = false;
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

  // Assigns networkService and returns the same value, so the call can stand in for the assignment
  // expression.
  static NetworkStateService access$2100(InfoListFragment fragment, NetworkStateService service) {
    fragment.networkService = service;
    return service;
  }

  // Package-level read access to the private connected flag.
  static boolean access$2300(InfoListFragment fragment) {
    return fragment.connected;
  }

  // Sets bound and returns the value just stored.
  static boolean access$2400(InfoListFragment fragment, boolean bound) {
    fragment.bound = bound;
    return bound;
  }

  // Package-level read access to networkService; this is null until access$2100 assigns it.
  static NetworkStateService access$2500(InfoListFragment fragment) {
    return fragment.networkService;
  }
  
  private native void h();
  // Created once per fragment instance, so binding and unbinding must use this same object.
  private ServiceConnection sc = new ServiceConnection()
  {
    static {
      // Runs when this anonymous class is first initialized, before either callback can be
      // invoked.
      fixHelper.fixfunc(new int[]{4996, 4997});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
    public native void onServiceDisconnected(ComponentName name);

    @Override
    public native void onServiceConnected(ComponentName name, IBinder service);
  };

  private native void i();

  // Protected so subclasses can reuse it or install their own.
  protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
  {
    static {
      // Runs before onItemClick can first be invoked.
      fixHelper.fixfunc(new int[]{4976, 1});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
  };

  protected native void a(ArrayList<InfoListEntity> items);

  @SuppressLint("HandlerLeak")
  public native void a();

  protected native void b(ArrayList<InfoListEntity> items);

  public native void b();

  public native void c();

  public native void d();

  public native void e();

  @Override
  public native void onDestroy();

  public native void f();

  @SuppressLint({"ResourceAsColor"})
  public native void g();

  // Public so it can be attached to a pager from outside this class.
  public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
  {
    static {
      // Runs before any of the three callbacks below can be invoked.
      fixHelper.fixfunc(new int[]{3963, 3964, 3965});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
    public native void onPageScrollStateChanged(int state);

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int position);
  };

  public native void handleIntent(Intent paramIntent);

  @Override
  public native void onActivityCreated(Bundle paramBundle);

  @Override
  public native void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);

  @Override
  public native void onClick(View v);

  @Override
  public native void onPause();

  @Override
  public native void onPromptClicked(String notice);

  @Override
  public native void onResume();

  @Override
  public native void onStop();

  @Override
  public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
