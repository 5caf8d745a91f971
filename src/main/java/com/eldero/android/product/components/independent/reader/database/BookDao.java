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
   * updateValue, insertValue and hasValue take a book id, key and value; the private toValues
   * turns the same three into ContentValues. The key is a column of the book table: updateValue
   * sets it, insertValue inserts a row with it, hasValue tells whether the book has that value,
   * queryValue(bookId, key) reads it.
   */
  public void updateValue(String bookId, String key, String value) {
    ContentValues values = toValues(bookId, key, value);
    database.update("book", values, "id = ?", new String[]{bookId});
  }

  public void insertValue(String bookId, String key, String value) {
    database.insert("book", null, toValues(bookId, key, value));
  }
  public String queryValue(String bookId, String key) {
    Cursor cursor = database.query("book", new String[]{key}, "id = ?", new String[]{bookId}, null, null, null, null);
    String value = cursor.moveToFirst() ? cursor.getString(0) : null;
    cursor.close();
    return value;
  }
  private ContentValues toValues(String bookId, String key, String value) {
    ContentValues values = new ContentValues();
    values.put("id", bookId);
    values.put(key, value);
    return values;
  }
  public boolean hasValue(String bookId, String key, String value) {
    Cursor cursor = database.query("book", new String[]{"id"}, "id = ? and " + key + " = ?", new String[]{bookId, value}, null, null, null, null);
    boolean found = cursor.getCount() > 0;
    cursor.close();
    return found;
  }
  private ReaderDatabase database;
}
