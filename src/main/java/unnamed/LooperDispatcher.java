/*
 * Spreads runnables over a small pool of HandlerThreads, choosing for each post the handler with
 * the fewest messages sent but not yet dispatched. start must run before any post or removal,
 * because the array holds nulls until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class LooperDispatcher {
    /**
     * Number of HandlerThreads start creates, each named with a decoded prefix plus its index.
     */
    private final static int POOL_SIZE = 2;

    private static final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    public void start() {
        for (int i = 0; i < POOL_SIZE; ++i) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();

            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        postOrRun(runnable, false);
    }

    public void postOrRun(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            return;
        }

        CountingHandler handler = selectLeastBusyHandler();
        if (handler != null) {
            // Runs inline only when the caller is already on the chosen handler's thread and
            // forcePost is false; otherwise the runnable is queued.
            if (Looper.myLooper() == handler.getLooper() && !forcePost) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        CountingHandler handler = selectLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // The runnable may sit on any handler, so every one is cleared.
        for (CountingHandler handler: handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    private CountingHandler selectLeastBusyHandler() {
        if (handlers.length <= 0) {
            return null;
        }

        CountingHandler leastBusy = handlers[0];
        for (CountingHandler handler : handlers) {
            // Strict less-than keeps the earlier handler on ties, e.g. counts 2 and 2 choose
            // handlers[0].
            if (handler.pendingCount < leastBusy.pendingCount) {
                leastBusy = handler;
            }
        }

        return leastBusy;
    }

    private static class CountingHandler extends Handler {
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both reach this method, so each queued runnable is counted here
            // and uncounted once dispatched below.
            ++pendingCount;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            --pendingCount;
        }
    }
}
