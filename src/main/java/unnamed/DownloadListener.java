/*
 * Download callbacks, called by DownloadTask in the order start, progress, then complete or error.
 */
package unnamed;

import java.io.File;

/**
 * 下载过程的回调，在主线程调用
 */
public interface DownloadListener {
    void onStart();

    void onComplete(File file);

    void onProgress(long completed, long total);

    void onError(Throwable throwable);
}
