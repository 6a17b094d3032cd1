/*
 * Keeps a map of package name to InstallRecord in an MMKV store, loaded once when the singleton is
 * built. track checks its input, and saveRecord adds a record unless the app is already installed,
 * then scheduleCheck starts one HandlerThread on first use and posts checkPending to run at once.
 * checkPending drops expired records, reports installed ones through StatisticsReporter and drops
 * them too, saves the map on CachedExecutor, and reposts itself every 60 seconds while records
 * remain. saveRecord, checkPending and persist all lock the tracker, so the map is not read and
 * written from two of them at once.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 点击下载安装跟踪
 * 点击下载后，记录当前包名和点击时间、以及adBean的json。若发现应用被安装，则上报安装埋点，并清除记录。
 * 超过72小时未安装完成，则清除记录
 */
public class InstallTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String SECONDARY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by package name, so tracking the same package again replaces its record and restarts
     * its 72-hour window from the new click time.
     */
    private final Map<String, InstallRecord> pending = new HashMap<>();
    private final MMKV store;
    /**
     * Null until the first scheduleCheck creates and starts it, after which the same thread is
     * reused.
     */
    private TrackerThread worker;

    /**
     * The JVM initializes Holder once, on first access from getInstance, so the constructor and
     * its store read run a single time.
     */
    private static class Holder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    /**
     * Restores records saved by an earlier run; an empty string or a parse that yields null leaves
     * the map empty.
     */
    private InstallTracker() {
        store = MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String serialized = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(serialized)) {
            Map<String, InstallRecord> saved = GsonUtils.fromJson(
                    serialized, new TypeToken<Map<String, InstallRecord>>() {
                    }.getType());
            if (saved != null) {
                pending.putAll(saved);
            }
        }
    }

    public static InstallTracker getInstance() {
        long start = System.currentTimeMillis();
        InstallTracker retval = Holder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    /**
     * 检查是否有未完成的安装，若有，则启动定时任务检查安装情况
     */
    public void start3() {
        long start = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackingEnabled()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pending.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 记录当前要安装的包名和当前点击时间、以及adBean的json
     */
    public void track(PendingInstall install) {
        long start = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackingEnabled()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (install == null) { long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
        saveRecord(install);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 记录当前要安装的包名和当前点击时间、以及adBean的json
     */
    private synchronized void saveRecord(final PendingInstall install) {
        long start = System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String packageName = install.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            // 应用已经安装，不再记录
            LogUtils2.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(install.getTimestamp());
        record.setBeanJson(GsonUtils.toJson(install.bean));
        pending.put(packageName, record);
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 启动工作线程，并在有记录时立即安排一次检查
     */
    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        if (worker == null) {
            worker = new TrackerThread(() -> checkPending());
            // initHandler starts the thread and must run only once, since a second start() on the
            // same thread throws IllegalThreadStateException.
            worker.initHandler();
        }
        if (!pending.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.postTask(0L);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 检查各条记录：过期的移除，已安装的上报后移除；仍有记录时一分钟后再检查
     */
    private synchronized void checkPending() {
        long start = System.currentTimeMillis();
        if (pending.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreConfig.isDebug()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
        }
        Iterator<String> iter = pending.keySet().iterator();
        // Keys are collected and removed after the loop, because removing from the map while its
        // keySet iterator is open would throw ConcurrentModificationException.
        List<String> removeList = new ArrayList<>();
        while (iter.hasNext()) {
            String pkg = iter.next();
            if (pending.get(pkg).isExpired()) {
                LogUtils2.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeList.add(pkg);
            } else if (AppUtils.isAppInstalled(pkg)) {
                LogUtils2.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String json = pending.get(pkg).getBeanJson();
                // A record without bean JSON is still removed below, just with no install report.
                if (json != null) {
                    StatisticsAdBean adBean = GsonUtils.fromJson(json, StatisticsAdBean.class);
                    // Marks the restored bean as installed before reporting, so the report carries
                    // the install flag rather than the click-time state.
                    adBean.setInstall(true);
                    StatisticsReporter.reportAdClickInstall(adBean);
                }
                removeList.add(pkg);
            } else {
                LogUtils2.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String pkg : removeList) {
            pending.remove(pkg);
        }
        // Saves after every pass, even when nothing was removed, so the store tracks the map after
        // each check.
        scheduleSave();
        if (!pending.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 60000 ms gives one check per minute; a record clicked just now is checked about 4320
            // times before it expires at 72 hours.
            worker.postTask(60000L);
        } else {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void scheduleSave() {
        long start = System.currentTimeMillis();
        // The write runs on another thread; persist needs the same lock, so it waits until
        // checkPending returns before serializing.
        CachedExecutor.getInstance().execute(this::persist);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes the whole map as one JSON string under STORE_KEY, replacing the previous value.
     */
    private synchronized void persist() {
        long start = System.currentTimeMillis();
        store.encode(STORE_KEY, GsonUtils.toJson(pending));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 定时工作线程
     */
    private static class TrackerThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public TrackerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void initHandler() {
            long start = System.currentTimeMillis();
            start();
            if (handler == null) {
                // getLooper waits until the started thread has prepared its Looper, so the handler
                // is tied to this thread's queue.
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void postTask(long delay) {
            long start = System.currentTimeMillis();
            // Clearing every queued callback first means a new post replaces the waiting one
            // instead of adding to it; a track during a 60-second wait runs the check at once and
            // discards the delayed post.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
