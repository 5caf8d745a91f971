package com.eldero.android.product.components.independent.reader.database;

import a.does.not.Exists0;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;

public class BookDao
{
  static
  {
    // binds this class's native methods
    fixHelper.fixfunc(new int[]{2899, 2900, 2901, 2902, 2903});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public BookDao(Context context)
  {
    // Every BookDao shares the single ReaderDatabase, so a context passed after the first creation
    // is ignored.
    database = ReaderDatabase.getInstance(context);
  }

  /**
   * a, b and c take a book id, key and value; the private d turns the same three into
   * ContentValues.
   */
  public native void a(String bookId, String key, String value);

  public native void b(String bookId, String key, String value);
  public native String a(String bookId, String key);
  private native ContentValues d(String bookId, String key, String value);
  public native boolean c(String bookId, String key, String value);
  private ReaderDatabase database;
}
