/*
 * Places update package files and temporary download files in a named sub-directory of the app
 * cache, preferring external storage. Each file lookup resolves that directory and schedules a
 * background sweep on CachedExecutor that deletes every plain file except the requested one. It
 * then makes sure the directory exists and returns the file, whose name is a decoded prefix plus
 * the update's file key.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseFileCache;
import unnamed.CachedExecutor;
import unnamed.UpdateInfo;

public class ApkFileCache extends BaseFileCache {
    private final String directoryName;

    public ApkFileCache(String directoryName) {
        this.directoryName = directoryName;
    }

    public static File getCacheSubdir(String directoryName) {
        Context context = AppHelper.getApplication();
        File cacheDir = context.getExternalCacheDir();

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        if (null == cacheDir) {
            cacheDir = AppHelper.getApplication().getCacheDir();
        }
        // The decoded suffix is joined to the path string directly, with no separator, before
        // directoryName is added as a child.
        cacheDir = new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), directoryName);

        return cacheDir;
    }

    public static String toApkFileName(String fileKey) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileKey;
    }

    public static String toTmpFileName(String fileKey) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileKey;
    }

    @Override
    public File getApkFile(UpdateInfo updateInfo) {
        // The kept name equals the returned file's name, so the sweep never removes the file
        // handed back, whether it runs before or after the caller writes to it.
        File cacheDir = prepareDirectory(toApkFileName(updateInfo.getFileKey()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, toApkFileName(updateInfo.getFileKey()));
    }

    @Override
    public File getTmpFile(UpdateInfo updateInfo) {
        File cacheDir = prepareDirectory(toTmpFileName(updateInfo.getFileKey()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, toTmpFileName(updateInfo.getFileKey()));
    }

    /**
     * The sweep runs asynchronously. If the directory does not exist yet, listFiles returns null
     * and nothing is deleted.
     */
    private File prepareDirectory(final String fileKey) {
        File dir = getCacheSubdir(directoryName);

        CachedExecutor.getInstance().execute(() -> {
            deleteOtherFiles(dir, fileKey);
        });

        return dir;
    }

    private static void deleteOtherFiles(File dir, final String fileKey) {
        File[] files = dir.listFiles();
        if (null != files) {
            for (File f : files) {
                // Only an exact name match survives, so requesting the package file removes a
                // temporary file with a different name, and the reverse. Sub-directories are never
                // touched.
                if (!f.isDirectory() && !f.getName().equals(fileKey)) {
                    f.delete();
                }
            }
        }
    }
}
