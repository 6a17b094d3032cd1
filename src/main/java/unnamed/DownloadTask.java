/*
 * Runs one update download. start, on the main thread, attaches a listener from the notification
 * provider and one from the download callback, tells them the download has started, then queues
 * download on CachedExecutor. The worker streams the URL into a temporary file, moves it to the
 * apk path, checks it with the optional UpdateFileChecker, and posts progress, completion or error
 * back to the main thread. A successful download records apkFile, which install and Installer rely
 * on.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.download.update.UpdateFileChecker;
import com.syvetor.business.utils.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次下载：在后台把 url 下载到缓存的临时文件，校验后得到 apk，各回调在主线程收到进度与结果
 */
public class DownloadTask {
    /**
     * Used for both the connect and the read timeout, 15 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final UpdateInfo info;
    private final UpdateConfig config;
    /**
     * Filled on the main thread in start before the worker is queued; after that it is only
     * iterated, inside tasks posted to the main thread.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Installer installer = new Installer();
    /**
     * Set only after a download has been moved into place and has passed the check.
     */
    private File apkFile;

    DownloadTask(UpdateInfo info, UpdateConfig config) {
        this.info = info;
        this.config = config;
    }

    public Installer getInstaller() {
        return installer;
    }

    /**
     * The worker is queued only after every listener's onStart has run, so start always reaches
     * the listeners before any progress does.
     */
    void start() {
        MainThreadHandler.runOnMainThread(() -> {
            Activity activity = ActivityUtils.getTopActivity();
            addListener(config.getNotificationProvider(), activity);
            addListener(config.getDownloadCallback(), activity);
            for (DownloadListener listener : listeners) {
                listener.onStart();
            }
            CachedExecutor.getInstance().execute(this::download);
        }, false);
    }

    private void addListener(NotificationProvider provider, Activity activity) {
        if (provider != null) {
            // The provider gets a reference back to this task before its listener is created.
            provider.downloadManager = this;
            listeners.add(provider.createListener(this, activity));
        }
    }

    private void download() {
        BaseFileCache cache = config.getFileCache();
        File apk = cache.getApkFile(info);
        File tmp = cache.getTmpFile(info);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Any status other than 200 becomes an IOException, so it goes down the error path.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("download failed: HTTP " + code);
            }
            // This is -1 when the server sends no length.
            long total = connection.getContentLengthLong();
            // The temp file's parent folders are created first, so the output stream can open.
            tmp.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                long completed = 0;
                long lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    completed += read;
                    // With a known length, progress is posted only when the whole percent changes.
                    // For a total of 1,000,000 bytes, reads reaching 9,999 and 10,000 give 0 and
                    // 1, so only the second posts. With no length, percent is the byte count
                    // itself, so nearly every read posts.
                    long percent = total > 0 ? completed * 100 / total : completed;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copied into a final local so the posted task reports the count reached
                        // at this moment.
                        final long done = completed;
                        MainThreadHandler.runOnMainThread(() -> {
                            for (DownloadListener listener : listeners) {
                                listener.onProgress(done, total);
                            }
                        });
                    }
                }
            }
            // If the cache returns the same file for both, no move is needed; otherwise a failed
            // rename is treated as an error.
            if (!tmp.equals(apk) && !tmp.renameTo(apk)) {
                throw new IOException("cannot move " + tmp + " to " + apk);
            }
            UpdateFileChecker checker = config.getFileChecker();
            // A file that fails the check is deleted before the error is raised.
            if (checker != null && !checker.check(apk)) {
                apk.delete();
                throw new IOException("not a valid apk: " + info.getUrl());
            }
            // Recorded before onComplete is posted, so the listeners and the installer receive
            // this file.
            apkFile = apk;
            MainThreadHandler.runOnMainThread(this::onComplete);
        } catch (Exception e) {
            // On any failure, including an HTTP error or a failed check, the temp file is removed
            // and each listener gets onError.
            tmp.delete();
            MainThreadHandler.runOnMainThread(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onError(e);
                }
            });
        } finally {
            // The connection is closed after both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void onComplete() {
        // Every listener hears about completion before any install prompt is shown.
        for (DownloadListener listener : listeners) {
            listener.onComplete(apkFile);
        }
        // 没有通知栏进度时由这里进入安装提示，有时由进度回调在完成后进入
        if (config.getNotificationProvider() == null && config.getInstallCreator() != null) {
            installer.installApk(ActivityUtils.getTopActivity());
        }
    }

    void install() {
        // Installs from the apk path recorded by a successful download.
        AppHelper.installApk(apkFile.getAbsolutePath(), AppHelper.getApplication());
    }

    /**
     * 下载完成后的安装：有安装提示时先提示，否则直接安装
     */
    public class Installer {
        public void installApk(Activity activity) {
            BaseCreator creator = config.getInstallCreator();
            if (creator != null) {
                // Attaching the task lets the creator's onClick install this apk; the creator's
                // onDismiss detaches it again.
                creator.task = DownloadTask.this;
                creator.show(activity);
            } else {
                install();
            }
        }
    }
}
