/*
 * Holds the Context and DbUtils handle passed to the constructor, for use by the native method a,
 * whose body is registered when the class loads.
 */
package com.eldero.android.product.components.base.database;

import android.content.Context;
import android.os.Handler;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

public class DbLoader {
    private Context context;

    private DbUtils dbUtils;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3679, 1});
    }

    public DbLoader(Context context, DbUtils dbUtils) {
        this.context = context;
        this.dbUtils = dbUtils;
    }

    public native void a(String time, Handler handler, int type);
}
