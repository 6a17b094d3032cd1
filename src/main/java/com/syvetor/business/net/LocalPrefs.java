/*
 * Stores one string under a fixed key in a properties file whose path comes from StoragePaths. The
 * singleton loads the file once when created and answers reads from memory; saveValue writes
 * through storeToFile and then replaces the singleton so the next getInstance call sees the
 * reloaded file. Writes happen only when FeatureSwitch is enabled and a permission check passes;
 * otherwise saveValue does nothing.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.LogUtils2;
import unnamed.FeatureSwitch;
import unnamed.StoragePaths;

/**
 * Keeps a single value in a properties file on storage.
 */
public class LocalPrefs {
    private static final String PROPERTY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile LocalPrefs instance;
    private Properties properties = new Properties();

    /**
     * A missing or unreadable file is ignored, leaving properties empty, so getStoredValue then
     * returns "".
     */
    private LocalPrefs() {
        try (FileInputStream inputStream = new FileInputStream(StoragePaths.dirD)) {
            properties.load(inputStream);
        } catch (Exception ignored) {
        }
    }

    public static LocalPrefs getInstance() {
        if (null == instance) {
            synchronized (LocalPrefs.class) {
                if (null == instance) {
                    instance = new LocalPrefs();
                }
            }
        }
        return instance;
    }

    public String getStoredValue() {
        if (null != properties) {
            // Returns "" when the key is absent from the loaded file.
            return properties.getProperty(PROPERTY_KEY, "");
        }
        return "";
    }

    public void saveValue(String value) {
        if (FeatureSwitch.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The parent directory and an empty file are created first because storeToFile reads
            // the file before writing and writes nothing if it cannot open it.
            File file = new File(StoragePaths.parentDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(StoragePaths.dirD);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            storeProperty(PROPERTY_KEY, value);
            // Only the singleton field is replaced; a LocalPrefs reference obtained earlier keeps
            // its old in-memory values.
            instance = new LocalPrefs();
        }
    }

    private static void storeProperty(String key, String value) {
        storeToFile(StoragePaths.dirD, key, value);
    }

    /**
     * Read-modify-write of one key: every existing entry is loaded, the one key is set, and the
     * whole set is written back, so other keys in the file survive.
     */
    public static void storeToFile(String defaultFileName, String key, String value) {
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // If the file does not exist this throws, the error is logged, and nothing is written.
            inputStream = new FileInputStream(defaultFileName);
            // 从输入流中读取属性列表（键和元素对）
            properties.load(inputStream);
            // 调用 Hashtable 的方法 put，使用 getProperty 方法提供并行性,强制要求为属性的键和值使用字符串。返回值是 Hashtable调用 put 的结果
            outputStream = new FileOutputStream(defaultFileName);
            // The output stream truncated the file when it opened, which is why the load had to
            // come before it; otherwise the other entries would not be carried over.
            properties.setProperty(key, value);
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultFileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();

                if (outputStream != null)
                    outputStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
