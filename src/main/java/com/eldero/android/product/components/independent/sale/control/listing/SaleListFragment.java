/*
 * Shows one tab's list of goods for sale, loaded page by page through ShopOrderApi and narrowed by
 * three filters. loadData asks for pageIndex with the chosen category and sort, and the Handler
 * built in initHandler applies each reply: page 1 replaces items and later pages are appended.
 * refreshList then copies the rows matching the chosen area and keyword into filteredItems, which
 * the adapter shows. The first successful reply also brings the filter choices, and only then are
 * the popups built and the labels made clickable. Category and sort changes reload from page 1;
 * area changes only refilter rows already held.
 */
package com.eldero.android.product.components.independent.sale.control.listing;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.independent.sale.adapter.MenuPopup;
import com.eldero.android.product.components.independent.sale.adapter.SpinnerPopup;
import com.eldero.android.product.components.independent.sale.control.activity.ShopContent;
import com.eldero.android.product.components.independent.sale.control.list.ImageAdapter;
import com.eldero.android.product.components.independent.sale.shop.api.ShopOrderApi;
import com.eldero.android.product.components.independent.sale.model.Goods;
import com.eldero.android.product.components.independent.sale.model.GoodsInfo;
import com.eldero.android.product.components.independent.sale.data.model.SaleArea;
import com.eldero.android.product.components.independent.sale.data.model.SaleCategory;
import com.eldero.android.product.components.independent.sale.data.model.SaleFilter;
import com.eldero.android.product.components.independent.sale.model.SaleOrderList;

import java.util.ArrayList;

public class SaleListFragment extends Fragment {

    /**
     * Root view inflated from R.layout.sale_list; initViews looks up every other view inside it.
     */
    private View filterView;
    private TextView categoryView;
    private TextView areaView;
    private TextView sortView;
    /**
     * Anchor that the three filter popups drop down from.
     */
    private LinearLayout filterBar;


    public ProgressBar progressBar;
    public SingleLayoutListView listView;
    public RelativeLayout emptyLayout;
    private ShopOrderApi orderApi;
    private ImageAdapter adapter;
    /**
     * Title filter used by refreshList, where null accepts every title. The tabs fragment's search
     * dialog sets it before reloading.
     */
    public String keyword;
    /**
     * Passed to orderApi on each loadData call; it applies each page reply to the list state.
     */
    public Handler handler;

    /**
     * Set when a pull-to-refresh starts and cleared when a reply arrives.
     */
    private boolean refreshing = false;
    /**
     * True while a next-page load is pending. The handler uses it to tell a failed load-more,
     * whose page step it undoes, from a failed first-page load.
     */
    private boolean loadingMore = false;

    /**
     * Every row read so far across pages, in server order; null until the first successful reply.
     */
    private ArrayList<Goods> items;
    /**
     * Rows the adapter shows, which are items narrowed by area and keyword. refreshList clears and
     * refills this same list and then notifies the adapter that was built on it.
     */
    private ArrayList<Goods> filteredItems = new ArrayList<>();

    private ArrayList<String> tagList = new ArrayList<String>();

    private SaleFilter saleFilter;
    private SaleOrderList orderList;
    /**
     * Filter choices from the first reply. categories stays null until then, and the handler
     * treats null as meaning that no reply has arrived yet.
     */
    private ArrayList<SaleCategory> categories;
    private ArrayList<SaleArea> areas;
    private ArrayList<GoodsInfo> sortItems;
    /**
     * Popup labels: index 0 is the matching default label and index i is the name of server entry
     * i - 1, so each array is one longer than its source list.
     */
    private String[] categoryNames;
    private String[] areaNames;
    private String[] sortNames;

    /**
     * 1-based page that loadData asks for; it is set to 1 whenever the reply should replace the
     * rows.
     */
    private int pageIndex = 1;
    /**
     * Labels shown for index 0 of each filter, meaning no choice; resetFilters puts them back on
     * the bar.
     */
    private String defaultCategory = "全部分类";
    private String defaultArea = "全城";
    private String defaultSort = "默认排序";

    /**
     * Built in initPopups after the first reply and null until then, which is why the labels get
     * click listeners only afterwards.
     */
    private SpinnerPopup categoryPopup = null;
    private SpinnerPopup areaPopup = null;
    private SpinnerPopup sortPopup = null;
    private MenuPopup morePopup = null;

    /**
     * Chosen entry in each popup, where 0 means none. They stay 0 until the popups exist, so
     * loadData never indexes categories or sortItems while those are still null.
     */
    private int categoryIndex = 0;
    private int areaIndex = 0;
    private int sortIndex = 0;

    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        static {
            // The native method bodies are bound at runtime by the hot-fix loader.
            fixHelper.fixfunc(new int[]{3031, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /** Opens the goods; row 0 is the list's refresh header. */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), ShopContent.class);
            // Maps the list row to filteredItems: the first goods sits at row 1 and index 0. Its
            // id goes to ShopContent under the key "gid".
            intent.putExtra("gid", filteredItems.get(position - 1).getId());
            startActivity(intent);
        }
    };

    static {
        // The native method bodies are bound at runtime by the hot-fix loader.
        fixHelper.fixfunc(new int[]{4666, 4667, 4668, 4669, 4670, 4671, 4672, 4673, 4674, 4675, 4676, 4677, 4678, 4679,
                4680});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Read-only accessors of this form give the listener classes in this package access to a
     * fragment's private state.
     */
    static MenuPopup access$2100(SaleListFragment fragment) {
        return fragment.morePopup;
    }

    static SpinnerPopup access$2300(SaleListFragment fragment) {
        return fragment.categoryPopup;
    }

    static SpinnerPopup access$2400(SaleListFragment fragment) {
        return fragment.areaPopup;
    }

    static SpinnerPopup access$2500(SaleListFragment fragment) {
        return fragment.sortPopup;
    }

    /**
     * The reply handler calls this right after the popups are built, so a label is never clickable
     * while its popup is still null.
     */
    static void access$2600(SaleListFragment fragment) {
        fragment.bindEvents();
    }

    static void access$2700(SaleListFragment fragment) {
        fragment.initPopups();
    }

    static void access$2800(SaleListFragment fragment) {
        fragment.resetFilters();
    }

    static int access$2900(SaleListFragment fragment) {
        return fragment.pageIndex;
    }

    /**
     * Setters of this form store the value and return it, so callers can use them like an
     * assignment expression.
     */
    static int access$3000(SaleListFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    static SaleFilter access$3100(SaleListFragment fragment, SaleFilter saleFilter) {
        fragment.saleFilter = saleFilter;
        return saleFilter;
    }

    static SaleOrderList access$3200(SaleListFragment fragment, SaleOrderList orderList) {
        fragment.orderList = orderList;
        return orderList;
    }

    static ImageAdapter access$3300(SaleListFragment fragment, ImageAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    static ArrayList access$3400(SaleListFragment fragment, ArrayList categories) {
        fragment.categories = categories;
        return categories;
    }

    static boolean access$3500(SaleListFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
        return loadingMore;
    }

    static String[] access$3600(SaleListFragment fragment, String[] categoryNames) {
        fragment.categoryNames = categoryNames;
        return categoryNames;
    }

    static int access$3700(SaleListFragment fragment) {
        return fragment.categoryIndex;
    }

    static ArrayList access$3800(SaleListFragment fragment, ArrayList areas) {
        fragment.areas = areas;
        return areas;
    }

    static void access$3900(SaleListFragment fragment, int index) {
        fragment.onCategoryChanged(index);
    }

    static boolean access$4000(SaleListFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    static String[] access$4100(SaleListFragment fragment, String[] areaNames) {
        fragment.areaNames = areaNames;
        return areaNames;
    }

    static int access$4200(SaleListFragment fragment) {
        return fragment.areaIndex;
    }

    static ArrayList access$4300(SaleListFragment fragment, ArrayList sortItems) {
        fragment.sortItems = sortItems;
        return sortItems;
    }

    /**
     * The reply handler also calls this with the current areaIndex, to refilter after new rows
     * arrive.
     */
    static void access$4400(SaleListFragment fragment, int index) {
        fragment.onAreaChanged(index);
    }

    static String[] access$4500(SaleListFragment fragment, String[] sortNames) {
        fragment.sortNames = sortNames;
        return sortNames;
    }

    static int access$4600(SaleListFragment fragment) {
        return fragment.sortIndex;
    }

    static ArrayList access$4700(SaleListFragment fragment, ArrayList items) {
        fragment.items = items;
        return items;
    }

    static void access$4800(SaleListFragment fragment, int index) {
        fragment.onSortChanged(index);
    }

    static ShopOrderApi access$4900(SaleListFragment fragment) {
        return fragment.orderApi;
    }

    static ArrayList access$5000(SaleListFragment fragment, ArrayList filteredItems) {
        fragment.filteredItems = filteredItems;
        return filteredItems;
    }

    /**
     * Returns the page before the increment: with pageIndex 1 it returns 1 and leaves 2, so the
     * next loadData asks for page 2.
     */
    static int access$5100(SaleListFragment fragment) {
        return fragment.pageIndex++;
    }

    static ArrayList access$5200(SaleListFragment fragment, ArrayList tagList) {
        fragment.tagList = tagList;
        return tagList;
    }

    static TextView access$5300(SaleListFragment fragment) {
        return fragment.categoryView;
    }

    static TextView access$5400(SaleListFragment fragment) {
        return fragment.areaView;
    }

    static TextView access$5500(SaleListFragment fragment) {
        return fragment.sortView;
    }

    static SaleOrderList access$5600(SaleListFragment fragment) {
        return fragment.orderList;
    }

    static ArrayList access$5700(SaleListFragment fragment) {
        return fragment.categories;
    }

    static ArrayList access$5800(SaleListFragment fragment) {
        return fragment.areas;
    }

    static ArrayList access$5900(SaleListFragment fragment) {
        return fragment.sortItems;
    }

    static String[] access$6000(SaleListFragment fragment) {
        return fragment.categoryNames;
    }

    static String[] access$6100(SaleListFragment fragment) {
        return fragment.areaNames;
    }

    static String[] access$6200(SaleListFragment fragment) {
        return fragment.sortNames;
    }

    /**
     * Shared entry point for refresh, load-more and search; it starts a request for the current
     * pageIndex.
     */
    static void access$6300(SaleListFragment fragment) {
        fragment.loadData();
    }

    static boolean access$6400(SaleListFragment fragment) {
        return fragment.refreshing;
    }

    static boolean access$6500(SaleListFragment fragment) {
        return fragment.loadingMore;
    }

    static ArrayList access$6600(SaleListFragment fragment) {
        return fragment.items;
    }

    static LinearLayout access$6700(SaleListFragment fragment) {
        return fragment.filterBar;
    }

    static ImageAdapter access$6800(SaleListFragment fragment) {
        return fragment.adapter;
    }

    static ArrayList access$6900(SaleListFragment fragment) {
        return fragment.filteredItems;
    }

    /**
     * Returns the value before the decrement. It steps back after a failed load-more, for example
     * from 3 to 2, so the same page is retried.
     */
    static int access$7000(SaleListFragment fragment) {
        return fragment.pageIndex--;
    }

    static SaleFilter access$7100(SaleListFragment fragment) {
        return fragment.saleFilter;
    }

    static ArrayList access$7200(SaleListFragment fragment) {
        return fragment.tagList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filterView = inflater.inflate(R.layout.sale_list, null);
        // initViews needs the inflated root, so it runs only after inflation.
        initViews();
        return filterView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: the api and handler must exist before loadData, resetFilters sets
        // page 1 and the default labels, and the adapter must be on the list before any reply
        // calls notifyDataSetChanged.
        orderApi = new ShopOrderApi(getActivity());
        initHandler();
        resetFilters();
        initAdapters();
        listView.setOnRefreshListener(new SaleListFragment$1(this));
        listView.setOnLoadListener(new SaleListFragment$6(this));
        listView.setOnItemClickListener(itemClickListener);
        // Load-more stays off until a reply shows a full page.
        listView.setCanLoadMore(false);
        // First request is page 1 with no category and the default sort; its reply also supplies
        // the filter choices.
        loadData();
    }

    private void initViews() {
        filterBar = (LinearLayout) filterView.findViewById(R.id.sale_filter_bar);
        categoryView = (TextView) filterView.findViewById(R.id.sale_category);
        areaView = (TextView) filterView.findViewById(R.id.sale_area);
        sortView = (TextView) filterView.findViewById(R.id.sale_sort);
        progressBar = (ProgressBar) filterView.findViewById(R.id.sale_progress);
        listView = (SingleLayoutListView) filterView.findViewById(R.id.sale_listview);
        emptyLayout = (RelativeLayout) filterView.findViewById(R.id.sale_empty);
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Built without a Looper argument, so it binds to the thread running onActivityCreated,
        // the main thread, and replies are handled there.
        handler = new SaleListFragment$7(this);
    }

    private void initFilterBar() {
        categoryView.setText(defaultCategory);
        areaView.setText(defaultArea);
        sortView.setText(defaultSort);
    }

    /** The labels open their choices once the first reply has brought them. */
    private void bindEvents() {
        categoryView.setOnClickListener(new SaleListFragment$3(this));
        areaView.setOnClickListener(new SaleListFragment$4(this));
        sortView.setOnClickListener(new SaleListFragment$5(this));
    }

    /** Each popup lists "all" first, then the server's choices. */
    private void initFilterData() {
        categoryNames = new String[categories.size() + 1];
        categoryNames[0] = defaultCategory;
        for (int i = 0; i < categories.size(); i++) {
            // With categories [A, B] the array becomes [default, A, B], and popup index 2 maps
            // back to categories.get(1).
            categoryNames[i + 1] = categories.get(i).getName();
        }
        areaNames = new String[areas.size() + 1];
        areaNames[0] = defaultArea;
        for (int i = 0; i < areas.size(); i++) {
            areaNames[i + 1] = areas.get(i).getName();
        }
        sortNames = new String[sortItems.size() + 1];
        sortNames[0] = defaultSort;
        for (int i = 0; i < sortItems.size(); i++) {
            // Sort entries show getLabel, while loadData sends getValue of the same entry.
            sortNames[i + 1] = sortItems.get(i).getLabel();
        }
    }

    private void initPopups() {
        // The name arrays must be filled before the popups receive them.
        initFilterData();
        categoryPopup = new SpinnerPopup(getActivity());
        categoryPopup.setItems(categoryNames);
        categoryPopup.setOnSelectListener(new SaleListFragment$9(this));
        categoryPopup.setOnDismissListener(new SaleListFragment$2(this));
        areaPopup = new SpinnerPopup(getActivity());
        areaPopup.setItems(areaNames);
        areaPopup.setOnSelectListener(new SaleListFragment$11(this));
        areaPopup.setOnDismissListener(new SaleListFragment$10(this));
        sortPopup = new SpinnerPopup(getActivity());
        sortPopup.setItems(sortNames);
        sortPopup.setOnSelectListener(new SaleListFragment$13(this));
        sortPopup.setOnDismissListener(new SaleListFragment$12(this));
    }

    private void initAdapters() {
        // filteredItems starts empty, so the list stays blank until refreshList fills it.
        adapter = new ImageAdapter(filteredItems, getActivity());
        listView.setAdapter(adapter);
    }

    private void resetFilters() {
        // Only the indexes, the page and the labels are reset; keyword and loaded rows are left as
        // they are.
        categoryIndex = 0;
        areaIndex = 0;
        sortIndex = 0;
        pageIndex = 1;
        initFilterBar();
    }

    /** Asks for page pageIndex of the chosen category, in the chosen order ("field,order"). */
    private void loadData() {
        // Index 0 sends category id 0. Otherwise the chosen category's id string is parsed; for
        // example, index 3 reads categories.get(2).
        int categoryId = categoryIndex == 0 ? 0 : Integer.parseInt(categories.get(categoryIndex - 1).getId());
        // Sort values are "field,order" pairs of integers: "0,0" for the default, or for example
        // "2,1", giving field 2 and order 1. Each value must hold both integers.
        String[] sort = (sortIndex == 0 ? "0,0" : sortItems.get(sortIndex - 1).getValue()).split(",");
        orderApi.loadShopList(handler, pageIndex, categoryId, Integer.parseInt(sort[0]), Integer.parseInt(sort[1]));
    }

    private void onCategoryChanged(int index) {
        categoryIndex = index;
        categoryView.setText(categoryNames[index]);
        // Rewinding to page 1 makes the reply replace items instead of appending to them; the
        // handler hides the progress bar.
        pageIndex = 1;
        progressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    /** Areas are chosen among the rows already read. */
    private void onAreaChanged(int index) {
        // No request is made here: the label changes and refreshList narrows the rows already held
        // in items.
        areaIndex = index;
        areaView.setText(areaNames[index]);
        refreshList();
    }

    private void onSortChanged(int index) {
        sortIndex = index;
        sortView.setText(sortNames[index]);
        pageIndex = 1;
        progressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    /** Shows the rows of the chosen area whose title holds the keyword. */
    private void refreshList() {
        // Index 0 accepts any area; otherwise the goods' area must equal the chosen area's id
        // exactly.
        String areaId = areaIndex == 0 ? null : areas.get(areaIndex - 1).getId();
        filteredItems.clear();
        for (Goods goods : items) {
            // Both tests must pass, and a null keyword accepts every title.
            if ((areaId == null || areaId.equals(goods.getArea())) && (keyword == null || goods.getTitle().contains(keyword))) {
                filteredItems.add(goods);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view shows whenever nothing matches, including when rows were read but none
        // fit the filters.
        emptyLayout.setVisibility(filteredItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
