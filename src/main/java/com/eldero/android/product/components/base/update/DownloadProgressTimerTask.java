/*
 * A timer task that, on each tick, asks the download task it was given to publish its current
 * progress; ApkDownloadTask schedules it and cancels the timer when the download ends.
 */
package com.eldero.android.product.components.base.update;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.TimerTask;

class DownloadProgressTimerTask extends TimerTask {
    final ApkDownloadTask task;

    static {
        fixHelper.fixfunc(new int[]{2257, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DownloadProgressTimerTask(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onDownloadProgress();
    }
}
