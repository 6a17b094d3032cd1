/*
 * Obtains a device ID from the Tongdun FMAgent SDK and hands it to callers, whether they ask
 * before or after it arrives. init builds SDK options whose callback delivers a cached ID; on a
 * worker thread it then initialises the SDK and fetches a live ID, and both paths store a Pair and
 * call notifyResult. requestDeviceId answers at once from those Pairs or from a persisted value
 * under seven days old; otherwise it queues the callback and, after a delay read from IdStore,
 * flushes the queue through notifyPending. All state is static and shared, and resolved marks
 * whether the current request round has been answered.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 同盾设备指纹管理器
 * 负责 SDK 初始化、指纹结果缓存与回调分发
 */
public class FingerprintManager {

    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * TYPE_NONE is what reportDetailed receives when the source is not tracked. TYPE_CACHED tags
     * IDs from the FMCallback, and TYPE_LIVE tags IDs from FMAgent.onEvent.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_CACHED = 0;
    public static final int TYPE_LIVE = 1;

    /**
     * Latest ID from each source, paired with its type. getCachedId prefers cachedResult when its
     * ID is non-empty and otherwise falls back to liveResult.
     */
    public static Pair<String, Integer> cachedResult;
    public static Pair<String, Integer> liveResult;

    /**
     * Baseline for the elapsed times in logs and reports. It is set at class load, so reports made
     * before init still have a reference point, and init resets it.
     */
    public static long startElapsed = SystemClock.elapsedRealtime();

    private static String deviceId;
    /**
     * CopyOnWriteArrayList lets the SDK callback and worker tasks iterate the list while
     * requestDeviceId adds to it, without ConcurrentModificationException.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Reset to false at the start of each requestDeviceId call and set to true once that round's
     * callbacks have been answered.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    /**
     * Set by the first notifyResult call, so reportTimed runs once per process, for whichever
     * source reports first.
     */
    private static final AtomicBoolean requested = new AtomicBoolean(false);

    /**
     * 初始化同盾 SDK 并注册指纹回调
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        long r = System.currentTimeMillis();
        LogUtils2.info(FingerprintManager.TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        startElapsed = SystemClock.elapsedRealtime();
        // Production mode, with installed-package listing and sensor collection disabled; the
        // callback receives the cached ID.
        TDOption options = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String cachedId) {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {})
                                        + (SystemClock.elapsedRealtime() - startElapsed)
                                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                                        + cachedId);
                        // Stored even when empty; getCachedId skips an empty cached ID and falls
                        // back to liveResult.
                        cachedResult = new Pair<>(cachedId, TYPE_CACHED);
                        notifyResult(cachedId, TYPE_CACHED, startElapsed);
                        if (!TextUtils.isEmpty(cachedId)) {
                            // Only non-empty IDs are persisted, so an empty callback keeps an
                            // earlier saved value in IdStore.
                            IdStore.setCachedValue(cachedId);
                        }
                        // 上报黑名单
                        new BlackPkgNetController(context).request(cachedId, null, null);
                        long kj = System.currentTimeMillis() - t;
                        if (kj > 1693278747350L) {
                            System.out.println(kj + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }).build();
        // SDK init and the FMAgent.onEvent call run off the calling thread, so init returns before
        // any ID exists.
        MainThreadHandler.runOnWorkerThread(() -> {
            initSdk(context, options);
        });
        LogUtils2.info(FingerprintManager.TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        long zj = System.currentTimeMillis() - r;
        if (zj > 1693278747351L) {
            System.out.println(zj + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static void initSdk(Context context, TDOption options) {
        long jk = System.currentTimeMillis();
        try {
            FMAgent.init(context, options);
        } catch (Exception e) {
            LogUtils2.info(FingerprintManager.TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            e.printStackTrace();
        }
        // Reached even when init threw, because the catch above only logs.
        String liveId = FMAgent.onEvent(context);
        LogUtils2.info(FingerprintManager.TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + (SystemClock.elapsedRealtime() - startElapsed)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + liveId);
        // Assigned even when liveId is null or empty; getCachedId then returns that value as it
        // is.
        liveResult = new Pair<>(liveId, TYPE_LIVE);
        notifyResult(liveId, TYPE_LIVE, startElapsed);
        long kl = System.currentTimeMillis() - jk;
        if (kl > 1693278747351L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 保存该值，requestDeviceId 中用作等待指纹结果的延时
     */
    public static void recordElapsed(long type) {
        long qr = System.currentTimeMillis();
        LogUtils2.info(FingerprintManager.TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + type);
        // Persists the wait, in milliseconds, that requestDeviceId applies before flushing queued
        // callbacks. A value of 0 makes requests answer at once with whatever is available.
        IdStore.setCounter(type);
        long ul = System.currentTimeMillis() - qr;
        if (ul > 1693278747351L) {
            System.out.println(ul + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 把指纹结果分发给等待中的回调，并上报首次结果
     *
     * @param type TYPE_CACHED 或 TYPE_LIVE
     */
    private static void notifyResult(String id, int type, long startTime) {
        long ts = System.currentTimeMillis();
        // Delivers only for a non-empty ID, with callbacks waiting, in an unanswered round. An
        // empty ID leaves the queue for notifyPending.
        if (!TextUtils.isEmpty(id) && pendingCallbacks.size() > 0 && resolved.get() == false) {
            // Set before delivery, so the later source or the delayed notifyPending finds the
            // round already answered and does nothing.
            resolved.set(true);
            deviceId = id;
            for (ResultCallback callback : pendingCallbacks) {
                callback.onResult(id);
            }
            pendingCallbacks.clear();
            ReportLogger.reportDetailed(!TextUtils.isEmpty(id), TYPE_NONE, SystemClock.elapsedRealtime() - startTime);
            LogUtils2.info(FingerprintManager.TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {}) + type);
        }
        // After the first call, every call returns here; only the first result of the process
        // reaches reportTimed, together with its type.
        if (requested.get()) {
            long yl = System.currentTimeMillis() - ts;
            if (yl > 1693278747351L) {
                System.out.println(yl + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        requested.set(true);
        // 首次指纹回调
        ReportLogger.reportTimed(false, SystemClock.elapsedRealtime() - startTime, type);

        long ul = System.currentTimeMillis() - ts;
        if (ul > 1693278747351L) {
            System.out.println(ul + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取设备指纹；暂无结果时等待一段时间后再回调
     */
    public static void requestDeviceId(ResultCallback callback) {
        long all = System.currentTimeMillis();
        LogUtils2.info(FingerprintManager.TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + callback);
        // Opens a new round so that an earlier answer does not block this caller. A null callback
        // marks the round answered, which also stops delivery to callbacks already queued.
        resolved.set(false);
        if (callback == null) {
            resolved.set(true);

            long kl = System.currentTimeMillis() - all;
            if (kl > 1693278747351L) {
                System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String cached = getCachedId();
        if (TextUtils.isEmpty(cached)) {
            long cat = IdStore.getCachedTime();
            long csub = System.currentTimeMillis() - cat;
            // Accepts the persisted ID only if it was saved less than 1000*60*60*24*7 =
            // 604,800,000 ms (seven days) ago.
            if (csub < 1000L * 60 * 60 * 24 * 7) {
                cached = IdStore.getCachedValue();
                LogUtils2.info(FingerprintManager.TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + cached);
            } else {
                LogUtils2.info(FingerprintManager.TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        long counter = IdStore.getCounter();
        LogUtils2.info(FingerprintManager.TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + counter);
        // Waits only when no ID is known and the stored delay is non-zero. With a counter of 3000,
        // the callback is queued and notifyPending runs about 3 s later unless notifyResult
        // answers first.
        if (TextUtils.isEmpty(cached) && counter != 0) {
            pendingCallbacks.add(callback);
            MainThreadHandler.postToWorkerDelayed(() -> {
                notifyPending();
            }, counter);
        } else {
            resolved.set(true);
            // Set even when cached is empty, so callers can receive an empty ID immediately.
            deviceId = cached;
            callback.onResult(cached);
            ReportLogger.reportDetailed(!TextUtils.isEmpty(cached), TYPE_NONE, SystemClock.elapsedRealtime() - startElapsed);
            LogUtils2.info(FingerprintManager.TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + cached);
        }

        long kl = System.currentTimeMillis() - all;
        if (kl > 1693278747351L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs after the wait. If notifyResult already answered the round, it does nothing; otherwise
     * it delivers whatever getCachedId now returns, which may be empty.
     */
    private static void notifyPending() {
        long qurm = System.currentTimeMillis();
        if (!resolved.get() && pendingCallbacks.size() >= 1) {
            resolved.set(true);
            // Reads only the in-memory results, not the seven-day persisted value that
            // requestDeviceId consults.
            String last = getCachedId();
            deviceId = last;
            for (ResultCallback callback : pendingCallbacks) {
                callback.onResult(last);
            }
            // Logged before clear(), so the count shows how many callbacks were served.
            LogUtils2.info(FingerprintManager.TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + last + StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingCallbacks.size());
            pendingCallbacks.clear();

            ReportLogger.reportDetailed(!TextUtils.isEmpty(last), TYPE_NONE, SystemClock.elapsedRealtime() - startElapsed);
            long kl = System.currentTimeMillis() - qurm;
            if (kl > 1693278747351L) {
                System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        long kl = System.currentTimeMillis() - qurm;
        if (kl > 1693278747351L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Each hit also sends a reportDetailed with the source type, so both requestDeviceId and
     * notifyPending report through here. It returns "" when neither result exists yet.
     */
    private static String getCachedId() {
        long uhkl = System.currentTimeMillis();
        if (cachedResult != null && !TextUtils.isEmpty(cachedResult.first)) {
            // 指纹缓存
            ReportLogger.reportDetailed(true, cachedResult.second, SystemClock.elapsedRealtime() - startElapsed);
            String id = cachedResult.first;

            long kl = System.currentTimeMillis() - uhkl;
            if (kl > 1693278747351L) {
                System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return id;
        }
        // Unlike the cached branch, any live Pair is returned, even one holding a null or empty
        // ID.
        if (liveResult != null) {
            ReportLogger.reportDetailed(true, liveResult.second, SystemClock.elapsedRealtime() - startElapsed);
            String id = liveResult.first;

            long kl = System.currentTimeMillis() - uhkl;
            if (kl > 1693278747351L) {
                System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return id;
        }

        long kl = System.currentTimeMillis() - uhkl;
        if (kl > 1693278747351L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return "";
    }

    /**
     * 可能为空
     */
    public static String getDeviceId() {
        long uhkl = System.currentTimeMillis();
        // Null until some ID has been delivered to a callback.
        String id = deviceId;
        long kl = System.currentTimeMillis() - uhkl;
        if (kl > 1693278747351L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return id;
    }

    /**
     * False between the reset in requestDeviceId and the delivery for that round.
     */
    public static boolean isResolved() {
        long uhkl = System.currentTimeMillis();
        boolean r = resolved.get();
        long kl = System.currentTimeMillis() - uhkl;
        if (kl > 1693278747351L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    }

    /**
     * Called on the caller's thread for immediate answers; otherwise on the thread running
     * notifyResult or the delayed worker task.
     */
    public interface ResultCallback {
        void onResult(String deviceId);
    }
}
