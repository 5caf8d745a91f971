package com.eldero.android.product.components;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

/**
 * The data a request carries about what the app already holds (e.g. the update time of a list),
 * kept per (type, code) in the database passed in.
 */
public class DataHelper {


    private DbUtils dbHelper;

    // The native method bodies are bound at class load by fixHelper.
    static {
        fixHelper.fixfunc(new int[]{2387, 2388, 2389});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DataHelper(Context context, DbUtils dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** The data saved for (type, code), "" when none. */
    public String query(String type, String code) {
        try {
            RequestData row = dbHelper.findById(RequestData.class, type + "_" + code);
            if (row != null) {
                return row.data;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean save(String type, String code, String data) {
        RequestData row = new RequestData();
        row.datakey = type + "_" + code;
        row.data = data;
        try {
            dbHelper.saveOrUpdate(row);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Table(name = "request_data")
    static class RequestData {
        @Id
        String datakey;
        String data;
    }
}
