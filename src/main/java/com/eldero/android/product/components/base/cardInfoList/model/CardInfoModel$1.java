/*
 * Worker thread that CardInfoModel.loadSavedCards starts to read one saved JSON file off the
 * calling thread. It feeds the file back into the model's onSuccess, which parses it into cards
 * and posts them through the model's Handler.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.FileUtils;

class CardInfoModel$1 extends Thread
{

    final CardInfoModel model;
    final String name;

    static
    {
        fixHelper.fixfunc(new int[]{4354, 1});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    CardInfoModel$1(CardInfoModel model, String name)
    {
        super();
        this.model = model;
        this.name = name;
    }

    @Override
        /** Reads the resource's saved first page and hands it over as a cached answer (code 0). */
        public void run()
        {
            // name already carries the "card_" prefix, so oid "12" reads CACHE_PATH + "card_12",
            // the same file onSuccess writes for a code 1 answer.
            String json = FileUtils.readFile(AppConfig.CACHE_PATH + name);
            if (json != null)
            {
                Bundle data = new Bundle();
                data.putString(AppConfig.RESULT, json);
                // Code 0 keeps onSuccess from rewriting the file it was just read from. The
                // callback runs on this worker thread; only its Handler message reaches the
                // Handler's thread.
                model.onSuccess(data, 0);
            }
        }
}
