/*
 * Picks where an update's finished apk and its in-progress temporary file are stored.
 */
package unnamed;

import java.io.File;

/**
 * 下载文件的存放位置：完成后的 apk 与下载中的临时文件
 */
public abstract class BaseFileCache {
    public abstract File getApkFile(UpdateInfo updateInfo);

    public abstract File getTmpFile(UpdateInfo updateInfo);
}
