package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.cardInfoList.model.CardEntity;

/**
 * Page-change listener built with one TextView, one CardEntity and one LinearLayout. All three are
 * final, so each instance stays tied to a single card's views.
 */
class CardInfoAdapter$1 implements ViewPager.OnPageChangeListener {
    final /* synthetic */ CardInfoAdapter this$0;
    final /* synthetic */ TextView val$tv;
    final /* synthetic */ CardEntity val$br;
    final /* synthetic */ LinearLayout val$mlay;

    static {
        fixHelper.fixfunc(new int[]{2340, 2341, 2342});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * All arguments are stored as given, with no null checks.
     */
    CardInfoAdapter$1(CardInfoAdapter cardInfoList, TextView textView, CardEntity br, LinearLayout linearLayout) {
        this.this$0 = cardInfoList;
        this.val$tv = textView;
        this.val$br = br;
        this.val$mlay = linearLayout;
    }

    @Override
    public native void onPageSelected(int pages);

    @Override
    public native void onPageScrolled(int pages, float arg1, int arg2);

    @Override
    public native void onPageScrollStateChanged(int arg0);
}
