/*
 * Opens the reader's SQLite file "reader_product.db" at schema version 1 through one shared,
 * lazily created instance, and defines the book table that BookDao and DownloadTask read and
 * write.
 */
package com.eldero.android.product.components.independent.reader.database;

import a.does.not.Exists0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ali.fixHelper;

public class ReaderDatabase extends ReaderDatabaseHelper {
  /**
   * Every call after the first returns the same object, which keeps the context from that first
   * call.
   */
  public static ReaderDatabase getInstance(Context context)
  {
    if (instance == null) {
      instance = new ReaderDatabase(context);
    }
    return instance;
  }

  public ReaderDatabase(Context context) {
    super(context, "reader_product.db", null, 1);
  }

  private static ReaderDatabase instance;

  static {
    // binds this class's native methods
    fixHelper.fixfunc(new int[]{2957, 2958});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /** One row per shelf cell (folder or book); seq keeps the catalogue's order. */
  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("create table book (id text primary key, parentid text, parentname text, name text, type text,"
        + " coverurl text, updatetime text, seq integer, readflag text, downloadflag text)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("drop table if exists book");
    onCreate(db);
  }
}
