/*
 * Hands the download machinery a fixed listener: createListener ignores the task and the activity
 * and returns the listener given at construction, the same object for every task.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.NotificationProvider;

/**
 * 把调用方自己的下载回调交给下载任务
 */
public class DownloadCallbackCreator extends NotificationProvider {
    private final DownloadListener listener;

    public DownloadCallbackCreator(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        return listener;
    }
}
