/*
 * Forms a chain of handlers for a JSON command payload. handle first lets the subclass's doHandle
 * try the payload, and only if that returns false does it pass the same context and payload to the
 * next handler, so the first handler that accepts ends the walk. The next link is the only shared
 * state; setNext sets it and getNext reads it. A handler with no next link returns false when it
 * declines. Each method also measures its own elapsed time and prints it once it passes a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * 责任链模式。 集中拉起页面的代码。
 */
public abstract class AbstractChainHandler implements ChainHandler {
    /**
     * Link to the following handler; null marks the end of the chain.
     */
    protected ChainHandler next;



    @Override
    public boolean handle(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        if (doHandle(context, payload)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1693278747270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Declined here, so the result comes from the rest of the chain: if A declines and B
        // accepts, A's handle returns true.
        if (next != null) {
            boolean res = next.handle(context,payload);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1693278747270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Subclasses return true only when they recognised and acted on the payload; returning false
     * hands the payload on to the next handler.
     */
    public abstract boolean doHandle(Context context, String payload);

    @Override
    public void setNext(ChainHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        ChainHandler result = next;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
