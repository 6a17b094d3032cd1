/*
 * Keeps install-related app data keyed by package name for the whole process. The single instance
 * comes from getInstance using double-checked locking. The maps are static ConcurrentHashMaps, so
 * every caller shares the same entries across threads.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * volatile so a thread that sees a non-null instance also sees it fully constructed, which the
     * unlocked first check in getInstance relies on.
     */
    private static volatile InstallAppCache instance;
    private InstallAppCache() {
    }
    public static InstallAppCache getInstance() {
        long start = System.currentTimeMillis();
        try {
            // The outer check skips locking once the instance exists; the inner one, under the
            // lock, stops two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(InstallAppCache.class) {
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            }
            return instance;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Keyed by package name; ConcurrentHashMap allows concurrent reads and puts without extra
     * locking but rejects null keys and values.
     */
    private static Map<String, InstallAppData> appDataMap = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> secondaryAppDataMap = new ConcurrentHashMap<>();

    public void saveAppData(InstallAppData appData) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }



    public void putAppData(String pkg, InstallAppData appInfo) {
        long start = System.currentTimeMillis();
        try {
            // Empty or null package names and null data are dropped silently, which also keeps
            // nulls out of the map; a later put for the same package replaces the earlier data.
            if (TextUtils.isEmpty(pkg) || appInfo == null) {
                return;
            }
            appDataMap.put(pkg, appInfo);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public void removeAppData(String pkg) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
