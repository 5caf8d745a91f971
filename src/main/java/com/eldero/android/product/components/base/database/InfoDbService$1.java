/*
 * Worker thread started by InfoDbService.loadSaved. It reads the cached messages from the
 * service's database off the main thread and posts them to the service's handler under
 * InfoDbService.flag, which is the what value the list fragment's handler waits for.
 */
package com.eldero.android.product.components.base.database;

import com.ali.fixHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class InfoDbService$1 extends Thread {
    final InfoDbService service;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3271, 1});
    }

    InfoDbService$1(InfoDbService service) {
        this.service = service;
    }

    /**
     * Posts the saved messages, the newest first.
     */
    @Override
    public void run() {
        try {
            // Rows with a null sendtime are skipped and the rest are sorted by sendtime,
            // descending. The result is copied into a new ArrayList and sent as msg.obj.
            InfoDbService.access$200(service).obtainMessage(InfoDbService.flag, new ArrayList<InfoListEntity>(
                    InfoDbService.access$100(service).<InfoListEntity>findAll(Selector.from(InfoListEntity.class)
                            .where("sendtime", "!=", null).orderBy("sendtime", true)))).sendToTarget();
        } catch (DbException e) {
            // On a database error nothing is posted, so this load delivers no cached page.
            e.printStackTrace();
        }
    }
}
