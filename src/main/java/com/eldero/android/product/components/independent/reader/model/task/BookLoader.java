package com.eldero.android.product.components.independent.reader.model.task;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.reader.database.BookDao;
import com.eldero.android.product.components.independent.reader.model.service.ReaderShelfPresenter;
import com.eldero.android.product.config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Takes the detail response (detailStr): the presenter passes the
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

  /**
   * The detail names the book's file; it is saved as BOOK_SAVE_PATH/book_source<id>.pdf on a
   * thread that reports DETAIL_TYPE messages (arg1 = percent, obj = id), the book marked downloaded
   * before the last (100). A bad detail or a failed download reports REQUEST_FAILED.
   */
  public void download(String detailStr, final Handler handler) {
    final String id;
    final String fileUrl;
    try {
      JSONObject js = new JSONObject(detailStr);
      id = js.getString("id");
      fileUrl = js.getString("fileurl");
    } catch (JSONException e) {
      handler.sendEmptyMessage(AppConstants.REQUEST_FAILED);
      return;
    }
    new Thread() {
      @Override
      public void run() {
        File file = new File(AppConstants.BOOK_SAVE_PATH + "book_source" + id + ".pdf");
        try {
          file.getParentFile().mkdirs();
          HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
          if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("status " + connection.getResponseCode());
          }
          int total = connection.getContentLength();
          InputStream in = connection.getInputStream();
          FileOutputStream out = new FileOutputStream(file);
          byte[] buffer = new byte[1024];
          int n, done = 0, percent = 0;
          while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            done += n;
            if (total > 0 && done * 100L / total != percent && done < total) {
              percent = (int) (done * 100L / total);
              handler.sendMessage(handler.obtainMessage(ReaderShelfPresenter.DETAIL_TYPE, percent, 0, id));
            }
          }
          out.close();
          in.close();
          new BookDao(context).updateValue(id, "downloadflag", "1");
          handler.sendMessage(handler.obtainMessage(ReaderShelfPresenter.DETAIL_TYPE, 100, 0, id));
        } catch (IOException e) {
          file.delete();
          handler.sendEmptyMessage(AppConstants.REQUEST_FAILED);
        }
      }
    }.start();
  }

}
