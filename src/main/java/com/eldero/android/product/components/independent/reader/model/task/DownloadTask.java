package com.eldero.android.product.components.independent.reader.model.task;

import a.does.not.Exists0;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.reader.database.BookDao;
import com.eldero.android.product.components.independent.reader.database.ReaderDatabase;
import com.eldero.android.product.components.independent.reader.model.service.ReaderShelfPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

  /**
   * Saves the folder's cells to the reader database: a new cell is marked new (readflag "0"), a
   * known one is updated and marked new again when its updatetime changed. Then tells the handler
   * (CATALOG_TYPE). The cells carry their own parentid, so a reply filed under a newer bookId still
   * lands in its folder.
   */
  public void saveCatalog(String catalogStr, Handler handler, String bookId, String bookType) {
    ReaderDatabase database = ReaderDatabase.getInstance(context);
    BookDao bookDao = new BookDao(context);
    try {
      JSONArray array = new JSONArray(catalogStr);
      for (int i = 0; i < array.length(); i++) {
        JSONObject js = array.getJSONObject(i);
        String id = js.optString("id");
        String updatetime = js.optString("updatetime");
        ContentValues values = new ContentValues();
        values.put("parentid", js.optString("parentid", bookId));
        values.put("parentname", js.optString("parentname"));
        values.put("name", js.optString("name"));
        values.put("type", js.optString("type"));
        values.put("coverurl", js.optString("coverurl"));
        values.put("seq", i);
        if (bookDao.queryValue(id, "id") == null) {
          values.put("id", id);
          values.put("updatetime", updatetime);
          values.put("readflag", "0");
          values.put("downloadflag", "0");
          database.insert("book", null, values);
        } else {
          if (!bookDao.hasValue(id, "updatetime", updatetime)) {
            values.put("updatetime", updatetime);
            values.put("readflag", "0");
          }
          database.update("book", values, "id = ?", new String[]{id});
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    handler.sendEmptyMessage(ReaderShelfPresenter.CATALOG_TYPE);
  }

}
