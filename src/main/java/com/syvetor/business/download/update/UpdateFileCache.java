/*
 * Keeps update downloads in a fixed sub-directory of the app cache, found through the context of
 * the update plugin's ActivityManager and preferring external storage. Each file lookup first
 * deletes, synchronously, every entry whose name does not end with the update's file key. It then
 * creates the directory and returns a file named by a decoded prefix plus that key.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BaseFileCache;
import unnamed.UpdateInfo;

public class UpdateFileCache extends BaseFileCache {

    private File getCacheDir() {
        Context context = org.lzh.framework.updatepluginlib.util.ActivityManager.get().getApplicationContext();

        File cacheDir = context.getExternalCacheDir();
        if (null == cacheDir) {
            cacheDir = context.getCacheDir();
        }
        cacheDir = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));

        return cacheDir;
    }

    /**
     * e.g. with key abc, entries ending in abc stay, so the package and temporary files of one
     * update keep each other. Any other entry, file or directory, is deleted recursively.
     */
    private static void deleteOtherDownloads(File cacheDir, String fileKey) {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().endsWith(fileKey)) {
                    FileUtils2.deleteRecursive(f.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public File getApkFile(UpdateInfo updateInfo) {
        File cacheDir = getCacheDir();
        // The cleanup runs before mkdirs, so on a missing directory listFiles returns null and
        // nothing is deleted.
        deleteOtherDownloads(cacheDir, updateInfo.getFileKey());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getFileKey());
    }


    @Override
    public File getTmpFile(UpdateInfo updateInfo) {
        File cacheDir = getCacheDir();
        deleteOtherDownloads(cacheDir, updateInfo.getFileKey());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getFileKey());
    }
}
