/*
 * Base for per-download listener factories; a subclass builds one listener for each task and
 * activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 为一次下载提供进度回调（通知栏进度等）
 */
public abstract class NotificationProvider {
    /**
     * 当前的下载任务，创建回调前由 {@link DownloadTask} 设置
     */
    protected DownloadTask downloadManager;

    public abstract DownloadListener createListener(DownloadTask task, Activity activity);
}
