/*
 * Serialises all statistics cache work onto one Handler. The request and post methods only wrap
 * their argument in a Message, and handleMessage runs the matching StatRepository operation
 * through dispatch, one message at a time. Before each dispatch it tries once to wrap a Runnable
 * held by the database's InvalidationTracker. An upload counts the stored stats, runs call()
 * inside a database transaction to load and delete them, then gives the list to StatBatchSender. A
 * locked database re-queues the message after 3 seconds, then after 5 seconds.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;


import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.InvalidationTracker;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * These are the Message.what codes. msg.obj is unused for MSG_CLEAR, a JSONObject for
     * MSG_INSERT_JSON, a boxed minimum count for MSG_UPLOAD_BATCH and a Stat for MSG_INSERT_STAT.
     * After a lock failure, any of these may be wrapped in a RetryMessage.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_INSERT_JSON = 102;
    private static final int MSG_UPLOAD_BATCH = 103;
    private static final int MSG_INSERT_STAT = 104;

    private final Handler handler;
    /**
     * One sender serves every upload, so all batches share the start time it captured when this
     * handler was built.
     */
    private final StatBatchSender batcher;
    /**
     * May be null. When set, it is told to schedule(2) each time an upload check finds stored
     * stats.
     */
    private final CacheListener listener;

    // 标志位，防止重复hook
    private volatile boolean hookInstalled = false;



    StatCacheHandler(StatSender sender, CacheListener listener) {
        this.batcher = new StatBatchSender(sender);
        this.listener = listener;
        // The handler is created once here and never replaced. Every method below posts to it, and
        // this object is its Callback.
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }



    void requestClear() {
        long start = System.currentTimeMillis();
        // The clear is queued behind earlier messages, so inserts posted before this call are
        // cleared as well.
        Message msg = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void postJson(JSONObject json) {
        long start = System.currentTimeMillis();
        // The object queued is withAppId's result, which need not be the caller's json.
        json = AppIdProvider.withAppId(json);
        Message msg = handler.obtainMessage(MSG_INSERT_JSON, json);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    void requestFlush() {
        long start = System.currentTimeMillis();
        // A minimum of 0 means the upload runs whenever at least one stat is stored.
        requestUpload(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestUpload(int flushSize) {
        long start = System.currentTimeMillis();
        // flushSize is boxed into msg.obj, and dispatch uploads only once the stored count reaches
        // it. For example, flushSize 20 with 15 stored sends nothing.
        Message msg = handler.obtainMessage(MSG_UPLOAD_BATCH, flushSize);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void postStat(String name, JSONObject attrs) {
        long start = System.currentTimeMillis();
        // The Stat is built on the calling thread; only the repository insert happens on the
        // handler.
        Stat stat = StatUtils.createStat(name, attrs);
        Message msg = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        // A null message is ignored without touching the database.
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747510L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        hookInvalidation();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // The message being handled is recycled after this callback returns, so a copy is what
            // gets re-queued.
            retryLater(Message.obtain(msg), ex);
        } catch (SQLiteFullException ex) {
            // 操作失败 数据库磁盘空间不足
            ex.printStackTrace();
        } catch (SQLiteDiskIOException ex) {
            // 操作失败 数据库存在磁盘的I/O错误
            ex.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false also lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> stats = drainStats();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }
    public List<Stat> drainStats() {
        long start = System.currentTimeMillis();
        // Pruning happens first, so loadAll sees the repository after pruning.
        StatRepository.getInstance().prune();
        List<Stat> stats;
        try {
            stats = StatRepository.getInstance().loadAll();
        } catch (Exception e) {
            // A load failure yields an empty list. The method then returns before any delete, so
            // the stored rows stay for a later upload.
            stats = new ArrayList<>();
            LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }


        List<String> sessions = new ArrayList<>();
        if (stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747510L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }

        // One entry is added per stat and duplicates are kept. For example, stats with sessions a,
        // a, b pass [a, a, b] to deleteSessions.
        for (Stat stat : stats) {
            sessions.add(stat.sessionId);
        }

        // Rows are deleted here, inside the transaction, before dispatch passes the list to
        // StatBatchSender.
        StatRepository.getInstance().deleteSessions(sessions);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }


    private void hookInvalidation() {
        long start = System.currentTimeMillis();
        // Once installed, the wrapper stays. Until then, each handled message tries again,
        // including after a null Runnable or a reflection failure.
        if (hookInstalled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747510L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.database().getInvalidationTracker();

            // Looks up a private field of the tracker's runtime class by a name decoded at
            // runtime. A missing field throws, and the exception is logged below.
            Field refreshField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            refreshField.setAccessible(true);
            final Runnable original = (Runnable) refreshField.get(tracker);

            // Only a non-null Runnable is replaced. The replacement calls it and logs any
            // Exception it throws instead of letting it escape; Errors still propagate.
            if (original != null) {
                // 替换为自定义 Runnable
                refreshField.set(tracker, new Runnable() {
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception e) {
                            LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1693278747509L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                hookInstalled = true;
            }
        } catch (Exception e) {
            LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch(Message msg) {
        long start = System.currentTimeMillis();
        Object obj = msg.obj;
        // A what code not listed here falls through the switch and does nothing.
        switch (msg.what) {
            case MSG_CLEAR: {
                StatRepository.getInstance().clearAll();
                StatRepository.getInstance().prune();
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case MSG_INSERT_JSON: {
                // After a lock retry, obj is a RetryMessage, so each case unwraps its payload
                // before casting.
                JSONObject json = (obj instanceof RetryMessage)
                        ? (JSONObject) ((RetryMessage) obj).payload
                        : (JSONObject) obj;
                List keys = StatUtils.extractNames(json);
                // A null or empty name list skips both the insert and the log line.
                if (keys != null && !keys.isEmpty()) {
                    StatRepository.getInstance().insertBatch(keys);
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + keys);
                }
                break;
            }
            case MSG_UPLOAD_BATCH: {
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int minSize = (obj instanceof RetryMessage) ? (int) ((RetryMessage) obj).payload : (int) obj;

                int count = 0;
                try {
                    // If counting fails, count stays 0, so neither the listener call nor the
                    // upload runs this time.
                    count = StatRepository.getInstance().count();
                } catch (Exception e) {
                    LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                if (listener != null && count != 0) {
                    // This is scheduled whenever stats remain, even when the count is below
                    // minSize and nothing is sent now.
                    listener.schedule(2);
                }

                if (count != 0 && count >= minSize) {
                    // When the service reports isDisableAndroidId, the upload is skipped and the
                    // stored stats stay in the repository.
                    if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction invokes this object's call(), so loading and deleting
                        // finish together before sendBatch sees the list.
                        List<Stat> stats = (List<Stat>) StatRepository.database().runInTransaction(this);
                        batcher.sendBatch(stats);
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    } catch (SQLiteFullException ex) {
                        ex.printStackTrace();
                        // 操作失败 数据库磁盘空间不足
                    }

                }
                break;
            }
            case MSG_INSERT_STAT: {
                Stat stat = (obj instanceof RetryMessage)
                        ? (Stat) ((RetryMessage) obj).payload
                        : (Stat) obj;
                try {
                    // On a full disk this stat is dropped after its trace is printed, and the log
                    // line below still runs.
                    StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException ex) {
                    ex.printStackTrace();
                    // 操作失败 数据库磁盘空间不足
                }
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void retryLater(Message original, SQLiteDatabaseLockedException ex) {
        long start = System.currentTimeMillis();
        Object obj = original.obj;
        // This class only ever sets retryCount to 1. Each lock failure after the first therefore
        // re-queues the message after 5 seconds; the rethrow below runs only for a count other
        // than 1.
        if (obj instanceof RetryMessage) {
            RetryMessage r = (RetryMessage) obj;
            if (r.retryCount != 1) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747510L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ex;
            }
            // 再次失败后结束当前事务
            if (StatRepository.database().inTransaction()) {
                StatRepository.database().endTransaction();
            }

            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            handler.sendMessageDelayed(original, 5000); // 5秒后重试
        } else {
            // 第一次失败，构造一个 RetryMessage 包装原对象
            RetryMessage r = new RetryMessage();
            // original.obj now holds the wrapper, so dispatch and this method see a RetryMessage
            // on the next attempt.
            r.retryCount = 1;
            r.payload = obj;
            original.obj = r;
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(original, 3000); // 3秒后重试
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Carries a message's original obj across retries. payload keeps the JSONObject, Integer or
     * Stat that the matching case casts to.
     */
    private static class RetryMessage {
        int retryCount;
        Object payload;
    }
}
