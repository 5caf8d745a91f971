/*
 * Dismisses the loading dialog on the UI thread, doing nothing when the dialog was never created
 * or is already closed.
 */
package com.alipay.sdk.ui;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

final class DismissDialogTask
  implements Runnable
{
  final LoadingDialog owner;
  
  static
  {
    fixHelper.fixfunc(new int[] { 1454, 1 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  DismissDialogTask(LoadingDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    if (owner.isShowing()) {
      owner.progressDialog.dismiss();
    }
  }
}
