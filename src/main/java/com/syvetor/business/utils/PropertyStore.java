/*
 * Keeps key/value pairs in one Properties file at StoragePaths.dirD, behind a lazily created
 * singleton. Every public call first checks FeatureSwitch.isEnabled() and a runtime permission
 * through PermissionUtils. If either check fails, a save does nothing and a read returns the
 * caller's default. saveProperty makes sure the directories and the file exist, then writeProperty
 * loads the whole file, sets one key and rewrites it. The public methods are synchronized on the
 * instance, so a read never overlaps a read-modify-write through it.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.FeatureSwitch;
import unnamed.StoragePaths;

public class PropertyStore {

    private PropertyStore() {
    }

    /**
     * volatile is needed for the double-checked locking below, so no thread sees a partly
     * constructed instance.
     */
    private static volatile PropertyStore instance = null;

    public static PropertyStore getInstance() {
        // 多线程安全的单例模式
        if (instance == null) {
            synchronized (PropertyStore.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }

        return instance;
    }

    /**
     * The file must already exist; otherwise the FileNotFoundException is printed and nothing is
     * written, which is why saveProperty creates it first.
     */
    private void writeProperty(String fileSrc, String keyStr, String valueStr) {
        if (!FeatureSwitch.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        Properties pro = new Properties();
        InputStream is = null;
        OutputStream os = null;

        try {
            is = new FileInputStream(fileSrc);
            // 从输入流中读取属性列表（key and element pairs）
            pro.load(is);

            // The output stream is opened only after load has finished, because FileOutputStream
            // truncates the file. Opening it earlier would load an empty list and drop every other
            // key.
            os = new FileOutputStream(fileSrc);
            pro.setProperty(keyStr, valueStr);
            // 属性保存到输出流
            pro.store(os, StringDecoder.decode(new byte[]{}, new byte[]{}) + keyStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void saveProperty(String key, String value){
        if (!FeatureSwitch.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        // mkdir creates a single level, so the order of these two calls matters if parentDir lies
        // inside baseDir. Its result is not checked.
        File file1 = new File(StoragePaths.baseDir);
        if (!file1.exists()) {
            file1.mkdir();
        }
        File file2 = new File(StoragePaths.parentDir);
        if (!file2.exists()) {
            file2.mkdir();
        }

        // dirD is the property file itself; it is created empty so the load in writeProperty gets
        // an empty list instead of failing.
        File file3 = new File(StoragePaths.dirD);
        if (!file3.exists()) {
            try {
                file3.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        writeProperty(StoragePaths.dirD, key, value);
    }

    /**
     * The file is reread on every call. A missing or unreadable file, or any exception, yields
     * defaultValue, while a key stored with an empty value yields "".
     */
    public synchronized String getProperty (String key , String defaultValue) {
        if (!FeatureSwitch.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }

        Properties pro = new Properties();
        try (FileInputStream fis = new FileInputStream(StoragePaths.dirD)) {
            // 从输入流中读取属性列表（key and element pairs）
            pro.load(fis);
            return pro.getProperty(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
