/*
 * Keeps string key-value pairs in a Properties file on external storage, and does so only while
 * AdCoreConfig reports debug mode and a permission check passes. A lazily built singleton fixes
 * the directory and file paths once. putValue makes sure the directory and file exist, then
 * writeProperty loads the file, sets one entry and stores it back, while getValue reloads the file
 * on every call. Both public methods append AdCoreConfig.getKeySuffix() to the caller's key and
 * are synchronized on the instance, so reads and writes of the one file are serialized within this
 * process.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class StoragePrefs {

    /**
     * Both constants are resolved through StringDecoder once, when the interface is initialized.
     */
    public interface Keys {
        String keyName = StringDecoder.decode(new byte[] {}, new byte[] {});
        String keyValue = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    private String dirPath;

    private String filePath;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static StoragePrefs instance = null;

    private StoragePrefs() {
        dirPath = Environment.getExternalStorageDirectory().toString()+ StringDecoder.decode(new byte[] {}, new byte[] {});
        // The file sits inside dirPath, which putValue creates before the first write.
        filePath = dirPath + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * The unlocked first check skips the lock once the instance exists, and the second check under
     * the lock stops two threads that both saw null from each building one.
     */
    public static StoragePrefs getInstance( ) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StoragePrefs.class) {
                if (instance == null) {
                    instance = new StoragePrefs();
                }
            }
        }
        // The elapsed milliseconds are printed only when they exceed the fixed threshold; each
        // method repeats this check.
        long re = System.currentTimeMillis() - start;
        if (re > 1693278747324L) {
            System.out.println(re + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    /**
     * The file must already exist: otherwise the load throws, the catch takes the exception, and
     * nothing is written, which is why putValue creates the file first.
     */
    private void writeProperty(String filePath, String key,
                               String value) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(
                StringDecoder.decode(new byte[] {}, new byte[] {}))
                ) {
            Properties prop = new Properties();
            InputStream fis = null;
            OutputStream fos = null;
            try {
                fis = new FileInputStream(filePath);
                prop.load(fis);
                // Opened only after load, because FileOutputStream truncates the file and opening
                // it earlier would load an empty file and drop the other entries.
                fos = new FileOutputStream(filePath);
                prop.setProperty(key, value);
                prop.store(fos, StringDecoder.decode(new byte[] {}, new byte[] {}) + key + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } catch (IOException e) {
            } finally {
                // Each stream is closed only if it was opened, and a failure while closing is
                // ignored.
                try {
                    if (fis != null)
                        fis.close();
                    if (fos != null)
                        fos.close();
                } catch (Exception e) {
                }
            }

        }
        long re = System.currentTimeMillis() - start;
        if (re > 1693278747324L) {
            System.out.println(re + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * For example, with a suffix of "_x", putValue("mode", "on") stores the entry mode_x=on.
     */
    public synchronized void putValue(String key, String value) {
        long start = System.currentTimeMillis();
       {
           if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
               File file = new File(dirPath);
               if (!file.exists()) {
                   // mkdir creates only the last directory level, not any missing parents.
                   file.mkdir();
               }

               File pro = new File(filePath);
               if (!pro.exists()) {
                   try {
                       pro.createNewFile();
                   } catch (IOException e) {
                   }
               }

               // stored key carries a suffix from the core config
               writeProperty(filePath, key+AdCoreConfig.getKeySuffix(), value);
           }
        }
        long re = System.currentTimeMillis() - start;
        if (re > 1693278747324L) {
            System.out.println(re + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Returns defaultValue when the gate fails, when the file cannot be read, or when key plus
     * suffix is absent.
     */
    public synchronized  String getValue(String key, String defaultValue) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            Properties prop = new Properties();
            try (FileInputStream fis =new FileInputStream(filePath)) {
                prop.load(fis);
                return prop.getProperty(key+AdCoreConfig.getKeySuffix(), defaultValue);
            } catch (Exception e) {
            } finally {
                // The finally block runs before the return inside the try, so a successful read is
                // timed too.
                long re = System.currentTimeMillis() - start;
                if (re > 1693278747324L) {
                    System.out.println(re + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
        long re = System.currentTimeMillis() - start;
        if (re > 1693278747324L) {
            System.out.println(re + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return defaultValue;
    }

}
