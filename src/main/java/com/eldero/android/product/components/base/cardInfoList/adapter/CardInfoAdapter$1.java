package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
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
        /** The shown picture's title under the pager and its dot lit. */
        public void onPageSelected(int pages) {
            val$tv.setText(val$br.getInfos().get(pages).getInfotitle());
            for (int i = 0; i < val$mlay.getChildCount(); i++) {
                val$mlay.getChildAt(i).setBackgroundResource(i == pages ? R.color.app_theme_color : R.color.list_title_isread);
            }
        }

    @Override
        public void onPageScrolled(int pages, float arg1, int arg2) {
        }

    @Override
        public void onPageScrollStateChanged(int arg0) {
        }
}
