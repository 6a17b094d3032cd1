/*
 * Routes reward requests through an ordered chain of gates held by one shared hub: a
 * sliding-window limiter first, then a RewardGateImpl. configure hands each gate its own
 * parameters by checking its concrete type, tryAcquire asks the gates in order and stops at the
 * first positive verdict, and onEvent and recordEvent are broadcast to every gate so each keeps
 * its own counts. Gates log through report, which writes to LogUtils2.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RateLimitHub {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built hub.
     */
    private static volatile RateLimitHub instance;
    /**
     * Order matters: tryAcquire returns the verdict of the first gate that refuses, so the window
     * limiter is asked before the reward gate.
     */
    private ArrayList<RewardGate> limiters;

    /**
     * Lazily creates the shared hub with double-checked locking: the outer null test avoids
     * locking once the hub exists, and the inner test stops two threads that both passed the outer
     * one from building two hubs.
     */
    public static RateLimitHub getInstance() {
        long t0 = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (RateLimitHub.class) {
                    if (instance == null) {
                        instance = new RateLimitHub();
                    }
                }
            } catch (Throwable e) {
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1693278747148L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // An error during construction is passed on unchanged, leaving instance null so a
                // later call tries again.
                throw e;
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747148L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public RateLimitHub() {
        limiters = new ArrayList<>();
        limiters.add(new WindowRateLimiter());
        limiters.add(new RewardGateImpl());
    }

    /**
     * Each gate receives only its own parameters; a gate of any other type is left unconfigured.
     */
    public void configure(int windowSeconds, int maxCount, int rewardLimit, List<String> outOfLimitEvents) {
        long t0 = System.currentTimeMillis();
        Iterator it = limiters.iterator();
        while (it.hasNext()) {
            Object limiter = it.next();
            if (limiter instanceof WindowRateLimiter) {
                ((WindowRateLimiter) limiter).configure(windowSeconds, maxCount);
            } else if (limiter instanceof RewardGateImpl) {
                ((RewardGateImpl) limiter).configure(rewardLimit, outOfLimitEvents);
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747148L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 when every gate allows the request, otherwise the first positive code; for example
     * the window limiter returns 6 when its window is full, and the reward gate is then never
     * asked.
     */
    public int tryAcquire(String userId, String eventId, String rewardId, boolean isManual, boolean hasExplicitReward) {
        long t0 = System.currentTimeMillis();
        Iterator it = limiters.iterator();
        while (it.hasNext()) {
            Object limiter = it.next();
            // Each entry is cast to RewardGate, so every element of limiters must implement it.
            int result = ((RewardGate) limiter).evaluate(userId, eventId, rewardId, isManual, hasExplicitReward);
            if (result > 0) {
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1693278747148L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747148L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Every gate sees every event and decides for itself whether it is relevant.
     */
    public void onEvent(String userId, String eventId, String path) {
        long t0 = System.currentTimeMillis();
        Iterator it = limiters.iterator();
        while (it.hasNext()) {
            Object limiter = it.next();
            ((RewardGate) limiter).onEvent(userId, eventId, path);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747148L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEvent(String userId, String rewardId, String eventId, int status, String message) {
        long t0 = System.currentTimeMillis();
        Iterator it = limiters.iterator();
        while (it.hasNext()) {
            Object limiter = it.next();
            ((RewardGate) limiter).recordEvent(userId, rewardId, eventId, status, message);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747148L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void report(String label, String message) {
        long t0 = System.currentTimeMillis();
        // The label is appended to a decoded prefix to form the log tag.
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + label, message);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747148L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
