package com.alipay.sdk.ui;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.ali.fixHelper;

/**
 * Stateless key listener. Its native onKey returns true when it consumes the key event.
 */
final class BackKeyListener
  implements DialogInterface.OnKeyListener
{
  static
  {
    fixHelper.fixfunc(new int[] { 1643, 1 });
    // Never true at runtime.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  /** BACK does not close the dialog while the wallet pays. */
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
