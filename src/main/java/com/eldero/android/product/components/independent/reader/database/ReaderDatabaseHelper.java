/*
 * Wraps SQLiteOpenHelper so that callers can insert, update and query with table-level calls and
 * never hold a database handle themselves; the first open creates or upgrades the schema through
 * the subclass's onCreate and onUpgrade.
 */
package com.eldero.android.product.components.independent.reader.database;

import a.does.not.Exists0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ali.fixHelper;

/**
 * insert, update, query and rawQuery open the database on each call and pass
 * through to SQLiteDatabase's methods of the same names.
 */
public abstract class ReaderDatabaseHelper extends SQLiteOpenHelper {
  /**
   * This holds the handle from the most recent call; every method reassigns it before using it.
   */
  private SQLiteDatabase database;

  static {
    // binds this class's native methods
    fixHelper.fixfunc(new int[]{2568, 2569, 2570, 2571});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public ReaderDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }
  public long insert(String table, String nullColumnHack, ContentValues values) {
    database = getWritableDatabase();
    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
    return database.insert(table, nullColumnHack, values);
  }

  public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
    database = getWritableDatabase();
    // Returns the number of rows changed, which is 0 when no row matches whereClause.
    return database.update(table, values, whereClause, whereArgs);
  }

  public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
    database = getReadableDatabase();
    // The caller owns the returned cursor and must close it, as BookDao does.
    return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  public Cursor rawQuery(String sql, String[] selectionArgs) {
    database = getReadableDatabase();
    return database.rawQuery(sql, selectionArgs);
  }
}
