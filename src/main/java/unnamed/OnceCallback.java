/*
 * Forwards only the first result to the delegate and drops every later one. An AtomicBoolean
 * ensures that concurrent callers cannot both get through. A null delegate still uses up the
 * single call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final com.telmeno.core.adcore.core.ResultCallback<T> delegate;
    private final AtomicBoolean called;

    public OnceCallback(com.telmeno.core.adcore.core.ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long startTime = System.currentTimeMillis();
        // compareAndSet flips false to true for exactly one caller, even across threads.
        if (called.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747271L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
