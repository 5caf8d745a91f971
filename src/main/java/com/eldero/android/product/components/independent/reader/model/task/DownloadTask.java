package com.eldero.android.product.components.independent.reader.model.task;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

/**
 * Takes the catalog response text, the handler, and the book id and type that the presenter stored
 * before sending the request.
 */
public class DownloadTask
{
  static
  {
    // binds this class's native methods
    fixHelper.fixfunc(new int[]{3906, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public DownloadTask(Context context)
  {
   this.context = context;
  }

  private Context context;

  public native void a(String catalogStr, Handler handler, String bookId, String bookType);

}
