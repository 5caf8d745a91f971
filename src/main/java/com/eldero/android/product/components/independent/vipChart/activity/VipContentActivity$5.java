/*
 * Thread started by the download button, keeping the transfer off the UI thread: it fetches
 * downloadUrl into the folder held in fileName, under the name taken from the URL.
 */
package com.eldero.android.product.components.independent.vipChart.activity;

import com.eldero.android.platform.util.FileDownloader;
import com.eldero.android.platform.util.FileUtils;

class VipContentActivity$5 extends Thread {
    final VipContentActivity activity;

    VipContentActivity$5(VipContentActivity vipContentActivity) {
        this.activity = vipContentActivity;
    }

    @Override
    public void run() {
        FileDownloader.download(this.activity.downloadUrl, this.activity.fileName, FileUtils.getFileName(this.activity.downloadUrl));
    }
}
