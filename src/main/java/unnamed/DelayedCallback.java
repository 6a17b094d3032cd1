/*
 * Wraps a result callback with a timeout. The constructor posts a task to the main thread that,
 * after delay milliseconds, delivers forceObject through the same path as a real result. onResult
 * cancels that pending task and forwards to the delegate only once, guarded by the done flag.
 * Whichever comes first, the real result or the timeout, wins, and the other is dropped. The
 * after-callback runs only on the timeout path.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 如果result没有在delay之内到达，那么在到达delay的时候强制回调forceObject。
 */
public class DelayedCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final Runnable task;
    private final com.telmeno.core.adcore.core.ResultCallback<T> delegate;

    public DelayedCallback(com.telmeno.core.adcore.core.ResultCallback<T> delegate, int delay, T forceObject) {
        this.delegate = delegate;
        // The task is kept in a field so that onResult can remove this same instance from the
        // main-thread queue.
        task = () -> notifyResult(forceObject);
        MainThreadHandler.postToMainDelayed(task, delay);
    }

    private Runnable afterCallback;
    /**
     * Set on first delivery; any later result, including a late timeout, is ignored.
     */
    private boolean done;

    /**
     * Timeout path: delivers the forced value and then runs afterCallback, which a normal onResult
     * call never triggers.
     */
    private void notifyResult(T result) {
        long startTime = System.currentTimeMillis();
        onResult(result);
        if (afterCallback != null) {
            afterCallback.run();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        long startTime = System.currentTimeMillis();
        // Removing the task first stops the timeout from firing after a real result has arrived.
        MainThreadHandler.removeMainCallbacks(task);
        if (delegate != null && !done) {
            done = true;
            delegate.onResult(result);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAfterCallback(Runnable afterCallback) {
        long startTime = System.currentTimeMillis();
        this.afterCallback = afterCallback;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
