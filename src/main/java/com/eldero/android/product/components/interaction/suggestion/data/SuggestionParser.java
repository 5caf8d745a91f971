/*
 * Declares the parsing step for suggestion server replies. The constructor keeps the Context and
 * DbUtils handle it is given. Four native methods each take a raw response string: three return a
 * detail entity, a list of entries or a submit result string, and saveList also takes a page index
 * and returns nothing.
 */
package com.eldero.android.product.components.interaction.suggestion.data;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

public class SuggestionParser {
    private DbUtils dbManager;
    private Context context;

    // 注册由原生代码实现的方法
    static {
        fixHelper.fixfunc(new int[]{3474, 3475, 3476, 3477});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only stores the two references; no database or parsing work happens here.
     * SuggestionPresenter builds a fresh instance for every reply.
     */
    public SuggestionParser(Context context, DbUtils dbManager) {
        this.context = context;
        this.dbManager = dbManager;
    }

    public native SuggestionDetailEntity parseDetail(String result);

    public native void saveList(String result, int index);

    public native ArrayList<SuggestionEntity> parseOpinionList(String result);

    public native String parseSubmitResult(String result);
}
