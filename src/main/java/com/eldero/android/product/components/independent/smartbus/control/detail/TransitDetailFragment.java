/*
 * Shows public-transit plans between two named places, in one of two modes chosen by the index
 * argument. With index -1 it lists every plan; otherwise it lists the steps of plan number index.
 * In both modes, opening the screen geocodes the start and end words one after another through
 * GeoCoderSearcher, using the passed-in center point for an end named "我的位置". It then asks a
 * RoutePlanner for routes of mapType. Both reply as messages to one Handler, which stores
 * coordinates and routes in the fields and then refreshes the adapter or shows the empty view.
 * Tapping a plan starts SmartBusMainActivity again with that row as index.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.smartbus.control.activity.SmartBusMainActivity;
import com.eldero.android.product.components.independent.smartbus.control.adapter.BusLineAdapter;
import com.eldero.android.product.components.independent.smartbus.control.adapter.TransitLineAdapter;
import com.eldero.android.product.components.independent.smartbus.model.entity.TransitStepItem;
import com.eldero.android.product.components.independent.smartbus.model.search.GeoCoderSearcher;
import com.eldero.android.product.components.independent.smartbus.model.search.RoutePlanner;

import java.util.ArrayList;
import java.util.List;

public class TransitDetailFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout backLayout, topBtnLayout;
    private SingleLayoutListView listView;
    private TextView mapTextView,titleView;
    /**
     * Route type taken from the maptype argument, passed to RoutePlanner.planRoute and forwarded
     * to the next screen.
     */
    private int mapType;
    /**
     * -1 selects the plan list; any other value is the 1-based number of the plan whose steps are
     * shown, so 1 picks routeLines.get(0). Stays -1 when the fragment has no arguments.
     */
    private int index = -1;
    /**
     * city表示搜索城市， startWord表示搜索的起点，endWord表示搜索的终点
     */
    private String city, startWord, endWord, title;
    /**
     * centerLatLng comes from the latlnglat and latlnglon arguments and replaces either end named
     * "我的位置"; the handler fills startLatLng and endLatLng before planning.
     */
    private LatLng startLatLng, endLatLng, centerLatLng;
    private Handler handler;
    private GeoCoderSearcher geoCoderSearcher;
    private RoutePlanner routePlanner;
    private TransitRouteResult routeResult;
    /**
     * Replaced by the plans of the latest transit result; empty until that result arrives.
     */
    private List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();
    private TransitLineAdapter adapter;
    private BusLineAdapter stepAdapter;
    /**
     * True while the next geocode result belongs to the start word. geocodeRoute clears it when
     * only one end needs geocoding, and the handler clears it after storing the start.
     */
    private boolean showStartPoint = true;
    /**
     * Rows for step mode, filled by buildStepItems; the first row also carries the line summary
     * and the total walking distance.
     */
    private ArrayList<TransitStepItem> stepItems = new ArrayList<TransitStepItem>();

    /**
     * Shown in place of the list when geocoding or planning finds nothing.
     */
    private LinearLayout noDataLayout;
    private ImageView backArrow,settingButton;

    // The item click and handler bodies are registered natively through fixHelper
    // and reach the fragment's state through these accessors.
    static LatLng access$2100(TransitDetailFragment fragment, LatLng value) {
        fragment.startLatLng = value;
        return value;
    }

    static TransitRouteResult access$2300(TransitDetailFragment fragment, TransitRouteResult value) {
        fragment.routeResult = value;
        return value;
    }

    static RoutePlanner access$2400(TransitDetailFragment fragment, RoutePlanner value) {
        fragment.routePlanner = value;
        return value;
    }

    static String access$2500(TransitDetailFragment fragment) {
        return fragment.startWord;
    }

    static List access$2600(TransitDetailFragment fragment, List value) {
        fragment.routeLines = value;
        return value;
    }

    static boolean access$2700(TransitDetailFragment fragment, boolean value) {
        fragment.showStartPoint = value;
        return value;
    }

    static LatLng access$2800(TransitDetailFragment fragment, LatLng value) {
        fragment.endLatLng = value;
        return value;
    }

    static String access$2900(TransitDetailFragment fragment) {
        return fragment.endWord;
    }

    static SingleLayoutListView access$3000(TransitDetailFragment fragment) {
        return fragment.listView;
    }

    static TransitRouteResult access$3100(TransitDetailFragment fragment) {
        return fragment.routeResult;
    }

    static void access$3200(TransitDetailFragment fragment) {
        fragment.updateAdapters();
    }

    static boolean access$3300(TransitDetailFragment fragment) {
        return fragment.showStartPoint;
    }

    static String access$3400(TransitDetailFragment fragment) {
        return fragment.city;
    }

    static GeoCoderSearcher access$3500(TransitDetailFragment fragment) {
        return fragment.geoCoderSearcher;
    }

    static Handler access$3600(TransitDetailFragment fragment) {
        return fragment.handler;
    }

    static LatLng access$3700(TransitDetailFragment fragment) {
        return fragment.centerLatLng;
    }

    static LatLng access$3800(TransitDetailFragment fragment) {
        return fragment.endLatLng;
    }

    static int access$3900(TransitDetailFragment fragment) {
        return fragment.mapType;
    }

    static RoutePlanner access$4000(TransitDetailFragment fragment) {
        return fragment.routePlanner;
    }

    static LatLng access$4100(TransitDetailFragment fragment) {
        return fragment.startLatLng;
    }

    static void access$4200(TransitDetailFragment fragment) {
        fragment.showNoData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bus_listview, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: bindViews reads index and title set by readArguments, setupListView needs
        // the listView from bindViews, and geocodeRoute needs the handler and geoCoderSearcher
        // from initHandler, so loadData runs last.
        readArguments();
        bindViews();
        initHandler();
        setupListView();
        loadData();
    }


    private void loadData() {
        // The handler ends this refresh when a geocode fails or when the route result arrives.
        listView.startRefresh();
        geocodeRoute();
    }


    private void geocodeRoute() {
        // When one end is "我的位置", only the other end is geocoded and the center point fills the
        // first end. Clearing showStartPoint makes the handler treat that single result as the
        // last geocode. Otherwise the start is geocoded first and the handler chains the end. Both
        // words must be non-null here.
        if (startWord.equals("我的位置")) {
            geoCoderSearcher.geocode(city, endWord);
            showStartPoint = false;
        } else if (endWord.equals("我的位置")) {
            geoCoderSearcher.geocode(city, startWord);
            showStartPoint = false;
        } else {
            geoCoderSearcher.geocode(city, startWord);
        }
    }


    private void setupListView() {
        // List mode: one row per plan, and a tap passes the row position on as the next screen's
        // index.
        if (index == -1) {
            adapter = new TransitLineAdapter(getActivity(), routeLines);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                static {
                    fixHelper.fixfunc(new int[]{3564, 1});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                /** A plan (rows count from 1 below the list's header): its steps. */
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position serves as both the plan number in the title and the index.
                    // For example, the first plan below the header, position 1, gives "方案1" and
                    // index 1, which step mode reads as routeLines.get(0).
                    Intent intent = new Intent(getActivity(), SmartBusMainActivity.class);
                    intent.putExtra("type", 5);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "方案" + position);
                    bundle.putInt("maptype", access$3900(TransitDetailFragment.this));
                    bundle.putInt("index", position);
                    bundle.putString("startword", access$2500(TransitDetailFragment.this));
                    bundle.putString("endword", access$2900(TransitDetailFragment.this));
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            });
        } else {
            // Step mode starts with no rows; updateAdapters fills them once this screen's own
            // geocode and route plan finish.
            stepAdapter = new BusLineAdapter(stepItems, getActivity());
            listView.setAdapter(stepAdapter);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Bound to the looper of the thread running onActivityCreated. It gets the replies of both
        // GeoCoderSearcher and each RoutePlanner built below, because both are given this handler.
        handler = new Handler() {
            static {
                fixHelper.fixfunc(new int[]{3608, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            /**
             * Geocoded ends (the named start first, then the end; "我的位置" is the center), then
             * the plans between them.
             */
            @Override
            public void handleMessage(Message msg) {
                TransitDetailFragment fragment = TransitDetailFragment.this;
                if (msg.what == AppConstant.BUS_GEO_CODE_FINISH) {
                    LatLng target = msg.getData().getParcelable(AppConstant.GEO_RES);
                    // A failed geocode of either end ends the refresh and shows the empty view,
                    // and no route is planned.
                    if (target == null) {
                        access$3000(fragment).onRefreshComplete();
                        access$4200(fragment);
                        return;
                    }
                    // First of two results: store it as the start, then geocode the end word, so
                    // the next message reaches the branch below.
                    if (access$3300(fragment)) {
                        access$2100(fragment, target);
                        access$2700(fragment, false);
                        access$3500(fragment).geocode(access$3400(fragment), access$2900(fragment));
                        return;
                    }
                    // Last result: fill in the ends. In the plain case the first result already
                    // stored the start, so only the end is set. Example: start "我的位置" and end "东站"
                    // gives startLatLng = centerLatLng and endLatLng = the geocoded point.
                    if (access$2500(fragment).equals("我的位置")) {
                        access$2100(fragment, access$3700(fragment));
                        access$2800(fragment, target);
                    } else if (access$2900(fragment).equals("我的位置")) {
                        access$2100(fragment, target);
                        access$2800(fragment, access$3700(fragment));
                    } else {
                        access$2800(fragment, target);
                    }
                    // A new RoutePlanner with this handler is built for each planning request, so
                    // its answer returns here as the route result.
                    access$2400(fragment, new RoutePlanner(access$3600(fragment), getActivity(), access$3400(fragment)));
                    access$4000(fragment).planRoute(access$4100(fragment), access$3800(fragment), access$3900(fragment));
                } else if (msg.what == AppConstant.BUS_ROUTE_PLAN_FINISH) {
                    access$3000(fragment).onRefreshComplete();
                    // A null result means the transit search reported an error, and the empty view
                    // replaces the list.
                    access$2300(fragment, (TransitRouteResult) msg.getData().getParcelable(AppConstant.TRANSIT_RES));
                    if (access$3100(fragment) == null) {
                        access$4200(fragment);
                    } else {
                        access$2600(fragment, access$3100(fragment).getRouteLines());
                        access$3200(fragment);
                    }
                }
            }
        };

        // Built after the handler because it posts its results to it.
        geoCoderSearcher = new GeoCoderSearcher(getActivity(), handler);
    }


    /**
     * List mode gives the new plans to the adapter; step mode first turns the chosen plan into
     * rows.
     */
    private void updateAdapters() {
        if (index == -1) {
            adapter.setRouteLines(routeLines);
        } else {
            buildStepItems();
            stepAdapter.setStepItems(stepItems);
        }
    }


    private void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }


    /**
     * Sets up the list for pull-to-refresh without load-more, shows the back and top buttons and
     * hides settings. The map label appears only in step mode.
     */
    private void bindViews() {
        listView = (SingleLayoutListView) rootView.findViewById(R.id.bus_listview);
        listView.setCanLoadMore(false);
        listView.setAutoLoadMore(false);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        listView.startRefresh();

        backLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_rl);
        topBtnLayout = (RelativeLayout) rootView.findViewById(R.id.top_btn_rl);
        topBtnLayout.setVisibility(View.VISIBLE);
        backArrow = (ImageView) rootView.findViewById(R.id.top_arrow_back_img);
        backArrow.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
        settingButton = (ImageView) rootView.findViewById(R.id.top_setting_btn);
        mapTextView = (TextView) rootView.findViewById(R.id.tv_map);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_nodata);

        settingButton.setVisibility(View.GONE);

        if (index != -1) {
            mapTextView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        backLayout.setOnClickListener(this);
        mapTextView.setOnClickListener(this);
    }


    /**
     * Without arguments every field keeps its default, so index stays -1 and the plan list is
     * shown.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mapType = arguments.getInt("maptype");
            index = arguments.getInt("index");
            city = arguments.getString("city");
            startWord = arguments.getString("startword");
            endWord = arguments.getString("endword");
            centerLatLng = new LatLng(arguments.getDouble("latlnglat"), arguments.getDouble("latlnglon"));
            title = arguments.getString("title");
        }
    }


    /**
     * Expands plan number index (1-based) into one row per step. Each row repeats the plan's whole
     * minutes and kilometres: for example, 1830 s and 12500 m give "30分钟" and "12.5公里", because
     * integer division drops the leftover seconds. Bus and subway steps add vehicle details, and
     * walking steps add to the walk total.
     */
    private void buildStepItems() {
        TransitRouteLine nowTransitRouteLine = routeLines.get(index - 1);
        List<TransitRouteLine.TransitStep> allStep = nowTransitRouteLine.getAllStep();
        String instructions = "";
        int length = 0;

        for (int j = 0; j < allStep.size(); j++) {
            TransitStepItem item = new TransitStepItem();
            item.setDuration(nowTransitRouteLine.getDuration() / 60 + "分钟");
            item.setDistance(nowTransitRouteLine.getDistance() / 1000d + "公里");
            item.setStartWord(startWord);
            item.setEndWord(endWord);
            item.setStepType(allStep.get(j).getStepType().name());

            // Vehicle step: the text from after "坐" up to the character before "经过" becomes the
            // line name, followed by a "-" separator. For example, "乘坐1路,经过3站,到达东站" yields "1路".
            // The text after the last ",到达" becomes the arrival station, here "东站".
            if (item.getStepType().equals("BUSLINE") || item.getStepType().equals("SUBWAY")) {
                VehicleInfo vehicleInfo = allStep.get(j).getVehicleInfo();
                instructions += allStep.get(j).getInstructions().substring(allStep.get(j).getInstructions().indexOf("坐") + 1, allStep.get(j).getInstructions().indexOf("经过") - 1) + "-";
                item.setStationCount(vehicleInfo.getPassStationNum() + "站");
                item.setVehicleTitle(vehicleInfo.getTitle());
                item.setArriveStation(allStep.get(j).getInstructions().substring(allStep.get(j).getInstructions().lastIndexOf(",到达") + 3));
            } else if (allStep.get(j).getInstructions().indexOf("步") == 0) {
                length += Integer.parseInt(allStep.get(j).getInstructions().substring(allStep.get(j).getInstructions().indexOf("行") + 1, allStep.get(j).getInstructions().indexOf("米")));
                item.setInstructions(allStep.get(j).getInstructions());
            } else {
                item.setInstructions(allStep.get(j).getInstructions());
            }
            stepItems.add(item);
        }
        // Drops the trailing separator, so "A-B-" becomes "A-B". A plan of walking alone has no
        // separator and keeps an empty summary.
        instructions = (String) instructions.subSequence(0, Math.max(0, instructions.lastIndexOf("-")));
        // The summary and walk total are set on the first row only.
        stepItems.get(0).setLineSummary(instructions);
        stepItems.get(0).setWalkDistance(length + "米");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_rl:
                getActivity().finish();
                break;
            case R.id.tv_map:
                Intent intent = new Intent(getActivity(), SmartBusMainActivity.class);
                intent.putExtra("type", 2);
                Bundle bundle = new Bundle();
                bundle.putString("title", "换乘线路");
                bundle.putInt("maptype", 3);
                bundle.putString("startword", startWord);
                bundle.putString("endword", endWord);
                bundle.putInt("index", index);
                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
                break;
        }
    }

}
