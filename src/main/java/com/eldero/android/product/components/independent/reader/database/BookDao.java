package com.eldero.android.product.components.independent.reader.database;

import a.does.not.Exists0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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
   * ContentValues. The key is a column of the book table: a sets it, b inserts a row with it, c
   * tells whether the book has that value, a(bookId, key) reads it.
   */
  public void a(String bookId, String key, String value) {
    ContentValues values = d(bookId, key, value);
    database.a("book", values, "id = ?", new String[]{bookId});
  }

  public void b(String bookId, String key, String value) {
    database.a("book", null, d(bookId, key, value));
  }
  public String a(String bookId, String key) {
    Cursor cursor = database.a("book", new String[]{key}, "id = ?", new String[]{bookId}, null, null, null, null);
    String value = cursor.moveToFirst() ? cursor.getString(0) : null;
    cursor.close();
    return value;
  }
  private ContentValues d(String bookId, String key, String value) {
    ContentValues values = new ContentValues();
    values.put("id", bookId);
    values.put(key, value);
    return values;
  }
  public boolean c(String bookId, String key, String value) {
    Cursor cursor = database.a("book", new String[]{"id"}, "id = ? and " + key + " = ?", new String[]{bookId, value}, null, null, null, null);
    boolean found = cursor.getCount() > 0;
    cursor.close();
    return found;
  }
  private ReaderDatabase database;
}
