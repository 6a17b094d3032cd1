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

    @Override
    public File getApkFile(UpdateInfo updateInfo) {
        File cacheDir = getCacheDir();
        FileUtils2.deleteRecursive(getCacheDir().getAbsolutePath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getFileKey());
    }


    @Override
    public File getTmpFile(UpdateInfo updateInfo) {
        File cacheDir = getCacheDir();
        FileUtils2.deleteRecursive(getCacheDir().getAbsolutePath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getFileKey());
    }
}
