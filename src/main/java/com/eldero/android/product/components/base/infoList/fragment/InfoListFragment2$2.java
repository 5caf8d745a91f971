/*
 * Pull-to-refresh listener for InfoListFragment2. Each pull asks the model for a page of the
 * fragment's category, and the result comes back through the fragment's handler.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;

class InfoListFragment2$2 implements SingleLayoutListView.OnRefreshListener
{
  final InfoListFragment2 fragment;

  static {
    fixHelper.fixfunc(new int[]{3522, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  InfoListFragment2$2(InfoListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    // Page 1 makes the handler clear entities before adding the reply and reset pageIndex to 1.
    fragment.model.refreshList(fragment.categoryId, 1);
  }
}
