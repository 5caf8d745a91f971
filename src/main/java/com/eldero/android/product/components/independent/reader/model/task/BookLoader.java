package com.eldero.android.product.components.independent.reader.model.task;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

/**
 * Takes the detail response: despite the parameter name catalogStr, the presenter passes the
 * detail result here, with the handler for reporting back.
 */
public class BookLoader
{
  static
  {
    // binds this class's native methods
    fixHelper.fixfunc(new int[]{3952, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public BookLoader(Context context)
  {
    this.context = context;
  }
  private Context context;

  public native void a(String catalogStr, Handler handler);

}
