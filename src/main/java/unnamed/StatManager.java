/*
 * Lazily creates one process-wide statistics entry point that drops filtered events and hands the
 * rest to a cache-and-network controller built from the first Context it receives. init must run
 * before record, because record reads the filter that init stores. init also registers an activity
 * lifecycle listener on the application obtained from the service locator. That listener counts
 * started activities and calls flush whenever the count falls back to zero, that is, when no
 * activity remains started. record and flush both go to the same controller, so the
 * lifecycle-driven flush covers every event recorded so far.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatManager implements StatApi {
    /**
     * Volatile so that a thread skipping the lock in getInstance still sees a fully constructed
     * manager.
     */
    private static volatile StatManager instance;
    private final StatApi cacheController;
    private StatFilter filter;

    /**
     * Only the Context from the first successful call is used; on later calls the argument is
     * ignored and the existing instance is returned.
     */
    public static StatManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (StatManager.instance == null) {
            try {
                synchronized (StatManager.class) {
                    // Second null check under the lock: two threads that both saw null before
                    // locking end up with one controller, not two.
                    if (StatManager.instance == null) {
                        StatManager.instance = new StatManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                // The failure is rethrown and the field stays null, so a later call tries
                // construction again rather than returning a broken instance.
                throw e;
            }
        }

        StatManager current = StatManager.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return current;
    }

    private StatManager(Context context) {
        this.cacheController = new StatCacheNetController(context);
    }

    /**
     * Each call replaces the filter and registers another lifecycle listener with its own counter.
     * Calling it twice therefore makes every idle transition flush once per listener.
     */
    public void init(StatFilter filter) {
        long startTime = System.currentTimeMillis();
        this.filter = filter;
        ServiceLocator.get(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of started activities; stats are flushed when it drops to zero
            private int activeCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                long callStart = System.currentTimeMillis();
                // Android starts the incoming activity before stopping the outgoing one, so
                // switching screens goes 1 → 2 → 1 and never reaches zero.
                ++this.activeCount;
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                long callStart = System.currentTimeMillis();
                // The decrement must come before the idle check so the stop of the last visible
                // activity is the one that triggers the flush.
                --this.activeCount;
                this.flushIfIdle();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }

            private void flushIfIdle() {
                long callStart = System.currentTimeMillis();
                // Anything at or below zero flushes. For example, if init ran while one activity
                // was already started, that activity's stop takes the count to -1 and still
                // flushes.
                if (this.activeCount > 0) {
                    long elapsed = System.currentTimeMillis() - callStart;
                    if (elapsed > 1693278747508L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                    return;
                }

                // Qualified with StatManager.this to reach the manager's flush from inside the
                // anonymous listener.
                StatManager.this.flush();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1693278747508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }

    @Override
    public void record(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // The filter is null until init has run, so init must come first. Events the filter
        // rejects are only logged and never reach the controller.
        if (!this.filter.shouldFilter(eventName, data)) {
            this.cacheController.record(eventName, data);
        }
        else {
            LogUtils2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + eventName + StringDecoder.decode(new byte[0], new byte[0]));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        // Delegates directly; whether anything is sent depends on what the controller has cached.
        this.cacheController.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
