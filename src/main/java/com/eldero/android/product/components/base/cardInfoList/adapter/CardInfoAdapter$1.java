/*
 * Keeps a carousel card's caption and dot row in step with its ViewPager. When a page is selected,
 * the caption shows that item's title and only the dot at the same index takes the theme colour.
 * CardInfoAdapter builds one listener per carousel, with one dot per item, and calls
 * onPageSelected(0) itself so the first page is marked before any swipe.
 */
package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.base.cardInfoList.model.CardEntity;

class CardInfoAdapter$1 implements ViewPager.OnPageChangeListener {
    final CardInfoAdapter adapter;
    final TextView caption;
    /**
     * Its infos list must line up index for index with the pager's pages and the dots, since one
     * position picks both the title and the dot.
     */
    final CardEntity card;
    final LinearLayout dots;

    static {
        fixHelper.fixfunc(new int[]{2340, 2341, 2342});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CardInfoAdapter$1(CardInfoAdapter adapter, TextView caption, CardEntity card, LinearLayout dots) {
        this.adapter = adapter;
        this.caption = caption;
        this.card = card;
        this.dots = dots;
    }

    @Override
        /** The shown picture's title under the pager and its dot lit. */
        public void onPageSelected(int position) {
            caption.setText(card.getInfos().get(position).getInfotitle());
            for (int i = 0; i < dots.getChildCount(); i++) {
                // With 3 dots and position 1, only dot 1 gets app_theme_color; dots 0 and 2 get
                // list_title_isread.
                dots.getChildAt(i).setBackgroundResource(i == position ? R.color.app_theme_color : R.color.list_title_isread);
            }
        }

    /**
     * Scroll progress and state changes are ignored; only a settled selection updates the caption
     * and dots.
     */
    @Override
        public void onPageScrolled(int pages, float arg1, int arg2) {
        }

    @Override
        public void onPageScrollStateChanged(int arg0) {
        }
}
