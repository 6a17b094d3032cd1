/*
 * Singleton that starts downloads: launch builds a DownloadTask, starts it and returns it to the
 * caller.
 */
package unnamed;

/**
 * 下载入口：按配置开始一次下载
 */
public class DownloadLauncher {
    private static final DownloadLauncher INSTANCE = new DownloadLauncher();

    private DownloadLauncher() {
    }

    public static DownloadLauncher getInstance() {
        return INSTANCE;
    }

    public DownloadTask launch(UpdateInfo info, UpdateConfig config) {
        DownloadTask task = new DownloadTask(info, config);
        task.start();
        return task;
    }
}
