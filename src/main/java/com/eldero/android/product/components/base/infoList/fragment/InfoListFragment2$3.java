/*
 * Load-more listener for InfoListFragment2. It forwards each request to loadMore, which sets
 * loading and asks the model for the page after pageIndex.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class InfoListFragment2$3 implements SingleLayoutListView.OnLoadListener
{
  final InfoListFragment2 fragment;

  static {
    fixHelper.fixfunc(new int[]{3547, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  InfoListFragment2$3(InfoListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoad() {
    // The handler clears loading again when any reply arrives.
    fragment.loadMore();
  }
}
