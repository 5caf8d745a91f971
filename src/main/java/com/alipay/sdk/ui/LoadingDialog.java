/*
 * Thread-neutral handle for a blocking progress dialog: show and dismiss post tasks to the
 * activity's UI thread, and ShowDialogTask creates the dialog there and stores it in this object.
 */
package com.alipay.sdk.ui;

import a.does.not.Exists2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;

import com.ali.fixHelper;

public final class LoadingDialog
{
  Activity activity;
  ProgressDialog progressDialog;
  
  static
  {
    fixHelper.fixfunc(new int[] { 1487, 1488, 1489 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  public LoadingDialog(Activity activity)
  {
    this.activity = activity;
  }
  
  public final boolean isShowing()
  {
    // False until the show task has run on the UI thread.
    return progressDialog != null && progressDialog.isShowing();
  }
  
  /** Shows the dialog; callable from any thread. */
  public final void show()
  {
    activity.runOnUiThread(new ShowDialogTask(this, "正在支付…"));
  }
  
  public final void dismiss()
  {
    activity.runOnUiThread(new DismissDialogTask(this));
  }
}
