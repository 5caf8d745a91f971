/*
 * Builds and shows a new progress dialog on the UI thread, storing it in the owner so
 * DismissDialogTask can close it. Each run replaces any earlier dialog reference.
 */
package com.alipay.sdk.ui;

import a.does.not.Exists2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

final class ShowDialogTask
  implements Runnable
{
  final boolean cancelable;
  final DialogInterface.OnCancelListener cancelListener;
  final CharSequence message;
  final LoadingDialog owner;
  
  static
  {
    fixHelper.fixfunc(new int[] { 1492, 1 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  ShowDialogTask(LoadingDialog owner, CharSequence message)
  {
    this.owner = owner;
    // The only constructor fixes these values, so the dialog is never cancelable and its cancel
    // listener is always null.
    this.cancelable = false;
    this.cancelListener = null;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    owner.progressDialog = new ProgressDialog(owner.activity);
    owner.progressDialog.setMessage(message);
    owner.progressDialog.setCancelable(cancelable);
    owner.progressDialog.setOnCancelListener(cancelListener);
    owner.progressDialog.setOnKeyListener(new BackKeyListener());
    owner.progressDialog.show();
  }
}
