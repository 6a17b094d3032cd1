/*
 * Accepts a downloaded file only when it is a regular file and AppUtils2 finds its path a valid
 * APK; a missing file or a directory fails the first test.
 */
package com.syvetor.business.download.update;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * 下载完成后校验文件是可以解析的 apk
 */
public class UpdateFileChecker {
    public boolean check(File file) {
        return file.isFile() && AppUtils2.isValidApkFile(AppHelper.getApplication(), file.getAbsolutePath());
    }
}
