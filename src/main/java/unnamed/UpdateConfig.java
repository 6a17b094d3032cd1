/*
 * Mutable holder gathering the five collaborators of one download: file cache, notification
 * provider, install creator, file checker and download callback creator. create() returns an empty
 * config, and each setter replaces exactly one slot. Nothing is validated or defaulted, so any
 * slot left unset is read back as null and the reader must handle that.
 */
package unnamed;

import com.syvetor.business.download.update.DownloadCallbackCreator;
import com.syvetor.business.download.update.UpdateFileChecker;

/**
 * 一次下载的配置：文件缓存、通知栏进度、安装提示、文件校验与下载回调
 */
public class UpdateConfig {
    private BaseFileCache fileCache;
    private NotificationProvider notificationProvider;
    private BaseCreator installCreator;
    private UpdateFileChecker fileChecker;
    private DownloadCallbackCreator downloadCallback;

    /**
     * Same as the constructor; every field starts null until its setter runs.
     */
    public static UpdateConfig create() {
        return new UpdateConfig();
    }

    public BaseFileCache getFileCache() {
        return fileCache;
    }

    public void setFileCache(BaseFileCache fileCache) {
        this.fileCache = fileCache;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public BaseCreator getInstallCreator() {
        return installCreator;
    }

    public void setInstallCreator(BaseCreator installCreator) {
        this.installCreator = installCreator;
    }

    public UpdateFileChecker getFileChecker() {
        return fileChecker;
    }

    public void setFileChecker(UpdateFileChecker fileChecker) {
        this.fileChecker = fileChecker;
    }

    public DownloadCallbackCreator getDownloadCallback() {
        return downloadCallback;
    }

    public void setDownloadCallback(DownloadCallbackCreator downloadCallback) {
        this.downloadCallback = downloadCallback;
    }
}
