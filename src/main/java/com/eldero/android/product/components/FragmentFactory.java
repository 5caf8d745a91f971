/*
 * Maps numeric type codes carried by home-frame and column entities to the fragment that shows
 * them. createFragment and createColumnFragment parse the entity's string codes, treating null or
 * "" as 0, and hand them to createFragmentByResource. That method in turn calls
 * createFragmentByAction for resource type 3. Unknown resource and action codes fall back to
 * SlidingMenuFragment. The activity and handler given to the constructor are used only when
 * resource type 2 with common type "4" marks items read instead of building a fragment.
 */
package com.eldero.android.product.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.product.components.base.cardInfoList.fragment.CardInfoFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlidingMenuFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListDetailFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment2;
import com.eldero.android.product.components.base.infoList.fragment.WaterfallInfoListFragment;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.components.base.webpage.TitleWebFragment;
import com.eldero.android.product.components.base.webpage.WebContentFragment;
import com.eldero.android.product.components.independent.numList.ui.ContactsTabFragment;
import com.eldero.android.product.components.independent.reader.control.shelf.ShelfFragment;
import com.eldero.android.product.components.independent.sale.control.activity.SaleFragment;
import com.eldero.android.product.components.independent.smartbus.control.detail.BusMapFragment;
import com.eldero.android.product.components.independent.vipChart.fragment.VipChartFragment;
import com.eldero.android.product.components.interaction.blog.fragment.BlogListFragment;
import com.eldero.android.product.components.interaction.report.ui.ReportListFragment;
import com.eldero.android.product.components.interaction.suggestion.activity.SuggestionActivity;
import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;
import com.eldero.android.product.config.AppConstants;

import java.util.Date;

public class FragmentFactory {

    private Activity myActivity;
    private Handler handler;


    /**
     * The handler is passed on to InfoListModel in the common type "4" branch.
     */
    @SuppressLint("HandlerLeak")
    public FragmentFactory(Activity activity, Handler handler) {
        this.myActivity = activity;
        this.handler = handler;
    }

    public Fragment createFragment(IndexFrameEntity entity) {
        // If the top type is neither "0" nor "1", this plain Fragment is returned with no
        // arguments.
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();
        String topType = entity.getType();
        int resourceType = 0;
        // Non-numeric text, for example "x", makes Integer.parseInt throw NumberFormatException
        // out of this method. The same holds for the other two codes below.
        if (entity.getColtype() != null && !"".equals(entity.getColtype())) {
            resourceType = Integer.parseInt(entity.getColtype());
        }
        int actionType = 0;
        if (entity.getHudongType() != null && !"".equals(entity.getHudongType())) {
            actionType = Integer.parseInt(entity.getHudongType());
        }
        String resourceId = entity.getId();
        String resourceName = entity.getName();
        int weibuType = 0;
        if (entity.getWeibotype() != null && !"".equals(entity.getWeibotype())) {
            weibuType = Integer.parseInt(entity.getWeibotype());
        }
        // 栏目类型
        if ("0".equals(topType)) {
            // A channel type other than 1 or 2 keeps the plain Fragment, and it still receives the
            // channelId and title arguments.
            int channeltype = entity.getChanneltype();
            if (channeltype == 1) {
                fragment = new ColumnScrollFragment();
            } else if (channeltype == 2) {
                fragment = new ColumnLevelFragment();
            }
            bundle.putString("channelId", resourceId);
            bundle.putString("title", resourceName);
            fragment.setArguments(bundle);
        } else if ("1".equals(topType)) {
            // Top type "1" ignores the channel type and routes by resource type. The result can be
            // null when common type is "4".
            fragment = createFragmentByResource(resourceType, actionType,
                    resourceId, resourceName, weibuType, entity.getCommontype(), entity.getBannerid(), entity.getHudongUrl(), entity.getIssearch());
        }
        return fragment;
    }

    public Fragment createColumnFragment(ColumnEntity entity) {
        // Always replaced by createFragmentByResource's result, which may be null.
        Fragment fragment = new Fragment();
        int resourceType = 0;
        if (entity.getResourceType() != null
                && !"".equals(entity.getResourceType())) {
            resourceType = Integer.parseInt(entity.getResourceType());
        }
        // 互动类型
        int actionType = 0;
        if (entity.getHudongType() != null
                && !"".equals(entity.getHudongType())) {
            actionType = Integer.parseInt(entity.getHudongType());
        }
        int weibuType = 0;
        if (entity.getWeibotype() != null && !"".equals(entity.getWeibotype())) {
            weibuType = Integer.parseInt(entity.getWeibotype());
        }
        String resourceId = entity.getResourceId();
        String resourceName = entity.getResourceName();
        // Column entities take the same path as home entities of top type "1", using the column's
        // resource id and name.
        fragment = createFragmentByResource(resourceType, actionType,
                resourceId, resourceName, weibuType, entity.getCommonType(), entity.getBannerid(), entity.getHudongUrl(), entity.getIssearch());
        return fragment;
    }

    public Fragment createFragmentByResource(int resType, int hudongType, String resId,
                                              String resName, int weiboType, String commonType, String bannerid, String hudongurl, int issearch) {
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();
        // Example: resType 2 with commonType "5" gives WaterfallInfoListFragment with resourceid,
        // title and issearch. resType 3 defers to the action code, and any value other than 1 to
        // 3, including 0 from an empty code, gives SlidingMenuFragment.
        switch (resType) {
            // 多通道
            case 1:
                fragment = new ColumnMultiFragment();
                bundle.putString("cateId", resId);
                bundle.putString("title", resName);
                fragment.setArguments(bundle);
                break;
            case 2:
                // Only common type "2" also receives bannerid. Any value not listed, including
                // null, falls to InfoListFragment2.
                if ("2".equals(commonType)) {
                    fragment = new InfoListFragment();
                    bundle.putString("bannerid", bannerid);
                } else if ("3".equals(commonType)) {
                    fragment = new CardInfoFragment();
                } else if ("4".equals(commonType)) {
                    // Marks the resource read instead of opening a list. The break exits the
                    // switch early, so null is returned with no arguments set.
                    InfoListModel infoListModel = new InfoListModel(myActivity, handler);
                    infoListModel.markRead("", resId);
                    fragment = null;
                    break;
                } else if ("5".equals(commonType)) {
                    fragment = new WaterfallInfoListFragment();
                } else if ("6".equals(commonType)) {
                    fragment = new InfoListDetailFragment();
                } else {
                    fragment = new InfoListFragment2();
                }
                // These three arguments are shared by every list fragment built in case 2.
                bundle.putString("resourceid", resId);
                bundle.putString("title", resName);
                bundle.putInt("issearch", issearch);
                fragment.setArguments(bundle);
                break;
            case 3:
                // The resource id is passed as the blog id, so the weather and blog fragments
                // receive it as "resourceid".
                fragment = createFragmentByAction(hudongType, hudongurl, weiboType, resId, resName);
                break;
            default:
                fragment = new SlidingMenuFragment();
                break;
        }
        return fragment;
    }

    public Fragment createFragmentByAction(int actionType, String actionUrl,
                                           int blogType, String blogId, String title) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // Cases 1 to 3 build the same URL. Client type, uuid, site id, version and the current
        // time are appended with "&", so actionUrl must already contain a query string. Each case
        // reads one Date for both uniquecode and the encrypted token, so the two times always
        // match. Example: "p?a=1" becomes "p?a=1&clienttype=…&uniquecode=<ms>&tokenuuid=<encrypted
        // ms+salt+uuid>".
        switch (actionType) {
            case 1:
                Date date2 = new Date();
                bundle.putString("hudongurl", actionUrl
                        + "&clienttype=" + AppConstants.clientType + "&uuid="
                        + AppConstants.uuid + "&siteid=" + AppConstants.siteId
                        + "&version=" + AppConstants.version + "&uniquecode="
                        + date2.getTime()
                        + "&tokenuuid="
                        + CryptoUtils.encrypt(
                        date2.getTime() + "YOUR_TOKEN_SALT" + AppConstants.uuid));
                fragment = new WebContentFragment();
                break;
            case 2:
                SuggestionActivity feedbackActivity = new SuggestionActivity();
                Date date3 = new Date();
                bundle.putString("hudongurl", actionUrl
                        + "&clienttype=" + AppConstants.clientType + "&uuid="
                        + AppConstants.uuid + "&siteid=" + AppConstants.siteId
                        + "&version=" + AppConstants.version + "&uniquecode="
                        + date3.getTime()
                        + "&tokenuuid="
                        + CryptoUtils.encrypt(
                        date3.getTime() + "YOUR_TOKEN_SALT" + AppConstants.uuid));
                fragment = new WebContentFragment();
                break;
            case 3:
                Date date = new Date();
                bundle.putString("hudongurl", actionUrl
                        + "&clienttype=" + AppConstants.clientType + "&uuid="
                        + AppConstants.uuid + "&siteid=" + AppConstants.siteId
                        + "&version=" + AppConstants.version + "&uniquecode="
                        + date.getTime()
                        + "&tokenuuid="
                        + CryptoUtils.encrypt(
                        date.getTime() + "YOUR_TOKEN_SALT" + AppConstants.uuid));
                fragment = new WebContentFragment();
                break;
            case 4:
                // 自定义链接
                bundle.putString("hudongurl", actionUrl);
                bundle.putString("title", title);
                fragment = new TitleWebFragment();
                break;
            case 5:
                // 天气
                bundle.putString("resourceid", blogId);
                fragment = new WeatherTabFragment();
                break;
            case 6:
                // 我要报料
                bundle.putString("title", title);
                fragment = new ReportListFragment();
                break;
            case 7:
                // 微博
                bundle.putString("resourceid", blogId);
                bundle.putString("title", title);
                bundle.putInt("type", blogType);
                fragment = new BlogListFragment();
                break;
            case 8:
                // 智慧公交
                fragment = new BusMapFragment();
                break;
            case 9:
                bundle.putString("title", title);
                fragment = new SaleFragment();
                break;
            case 10:
                // 电子阅读
                fragment = new ShelfFragment();
                break;
            case 11:
                // 热门电话
                bundle.putString("title", title);
                fragment = new ContactsTabFragment();
                break;
            case 12:
                //VIP专享
                bundle.putString("title", title);
                fragment = new VipChartFragment();
                break;
            default:
                fragment = new SlidingMenuFragment();
                break;
        }
        if (fragment == null) {
            fragment = new SlidingMenuFragment();
        }
        // Every action fragment gets the bundle, even when nothing was put in it, as in cases 8
        // and 10.
        fragment.setArguments(bundle);
        return fragment;

    }
}
