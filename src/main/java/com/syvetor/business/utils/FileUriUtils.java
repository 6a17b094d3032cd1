/*
 * Builds URIs for local files and attaches them to intents so another app can open them. On
 * Android 7.0 (API 24) and later it uses a content URI from VipGiftFileProvider; before that it
 * uses a plain file URI. setIntentData and setIntentDataUri set the data and type, and add read
 * grant flags (plus write, if asked) only on the newer path. addGrantFlags adds those same flags
 * without touching the data. ensureFile creates a file and its parent directories on demand, and
 * the class keeps no state.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private FileUriUtils() {
    }

    public static Uri getUri(Context context, File file){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//如果Android 7.0以上使用FileProvider
            return getProviderUri(context, file);
        }else{
            return Uri.fromFile(file);
        }
    }

    public static Uri getProviderUri(Context context, File file) {
        // The authority is the package name plus a decoded suffix. It must match the authority the
        // provider is registered under, or no URI can be produced for the file.
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    public static void setIntentData(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果Android 7.0以上使用FileProvider
            intent.setDataAndType(FileUriUtils.getProviderUri(context, file), type);
            // The grant lets the receiving app read this one content URI without holding a storage
            // permission of its own. The older branch adds no flags, because file URIs rely on
            // filesystem access instead.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Unlike setIntentData, the caller supplies the URI, so it is set unchanged on every version
     * and only the flags depend on the version.
     */
    public static void setIntentDataUri(Intent intent, String type, Uri uri, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0以上授予URI读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * For callers that attach the URI themselves and only need the version-dependent grant flags.
     */
    public static void addGrantFlags(Intent intent, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0以上授予URI读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * The path is dirStr + separator + fileStr, so "/a/b" and "c.txt" give "/a/b/c.txt". An
     * existing file is returned untouched. A failure to create is only printed and the File is
     * still returned, so callers cannot assume it exists.
     */
    public static File ensureFile(String dirStr, String fileStr) {
        File file = new File(dirStr + File.separator + fileStr);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }

                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }
}
