/*
 * Counts reward events in a sliding time window and refuses new ones once the window plus
 * in-flight events reach a cap. onEvent marks an event as started by adding a user-based key to
 * pendingKeys, recordEvent moves a matching key out of pendingKeys and stamps the completion time
 * into timestamps, and evaluate drops stale stamps and compares started plus completed events
 * against maxCount. All three ignore calls when the limiter is disabled or the event id or path
 * does not match a decoded constant. Times come from SystemClock.elapsedRealtime, which keeps
 * counting during deep sleep and is not moved by wall-clock changes.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class WindowRateLimiter implements RewardGate {

    private int windowSeconds;
    private int maxCount;
    /**
     * Keys of events begun but not yet recorded; being a set, starting the same user and event
     * twice counts once.
     */
    private Set pendingKeys;
    /**
     * Completion times in ascending order, since recordEvent only appends the current clock;
     * evictExpired relies on this to stop at the first recent entry.
     */
    private LinkedList<Long> timestamps;
    /**
     * False until configure receives a positive window and cap, so a fresh limiter lets everything
     * through.
     */
    private boolean enabled;

    public WindowRateLimiter() {
        this.windowSeconds = 0;
        this.maxCount = 0;
        this.enabled = false;
        this.pendingKeys = new HashSet();
        this.timestamps = new LinkedList<>();
    }

    public void configure(int windowSeconds, int maxCount) {
        long t0 = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // A zero or negative value for either setting disables the limiter, so configure(60, 0)
        // turns it off rather than blocking all requests.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        RateLimitHub hub = RateLimitHub.getInstance();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(windowSeconds).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxCount);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.enabled ? StringDecoder.decode(new byte[]{-52, 4, -87, 93, -71, 23}, new byte[]{}) : StringDecoder.decode(new byte[]{-117, -15, -35, -99, -7, -39}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hub.report(tag, sb.toString());
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747149L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int evaluate(String userId, String eventId, String rewardId, boolean isManual, boolean noReward) {
        long t0 = System.currentTimeMillis();
        if (!this.enabled) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1693278747149L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId)) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1693278747149L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (isManual) {
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1693278747149L) {
                System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Stale stamps must go before counting, otherwise completions older than the window would
        // still count against the cap.
        evictExpired();
        // completed events still inside the window plus events that have started but not finished
        int used = this.timestamps.size() + this.pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(userId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example with maxCount 3: two completions in the window plus one pending give used 3,
        // which is refused; with only one completion, used 2 passes.
        if (used >= this.maxCount) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both the refused and the allowed path report the counts, the refused one with an
            // extra note appended.
            RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1693278747149L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1693278747149L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void onEvent(String userId, String eventId, String path) {
        long t0 = System.currentTimeMillis();
        if (!this.enabled) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1693278747149L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only a path matching the decoded constant starts tracking; the key here is built from
        // eventId.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(path)) {
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1693278747149L) {
                System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String key = buildKey(userId, eventId);
        this.pendingKeys.add(key);
        long t3 = System.currentTimeMillis();
        if (t3 - t0 > 1693278747149L) {
            System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String userId, String rewardId, String eventId, int status, String message) {
        long t0 = System.currentTimeMillis();
        if (!this.enabled) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1693278747149L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId)) {
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1693278747149L) {
                System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The key here is built from rewardId, so a pending entry is cleared only when rewardId
        // equals the eventId passed earlier to onEvent for this user.
        String key = buildKey(userId, rewardId);
        // a pending event that finishes moves into the time window
        if (this.pendingKeys.remove(key)) {
            // A completion time is stored only when the event was pending, so recording without a
            // prior onEvent adds nothing to the window.
            this.timestamps.offer(SystemClock.elapsedRealtime());
        }
        long t3 = System.currentTimeMillis();
        if (t3 - t0 > 1693278747149L) {
            System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // drops timestamps older than the configured window
    private void evictExpired() {
        long t0 = System.currentTimeMillis();
        Long oldest = this.timestamps.peekFirst();
        // Example with a 60 second window: a stamp 61000 ms old is polled, and the loop stops at
        // the first stamp younger than 60000 ms because all later ones are newer still.
        while (oldest != null) {
            long elapsed = SystemClock.elapsedRealtime() - oldest;
            if (elapsed < this.windowSeconds * 1000) {
                break;
            }
            this.timestamps.poll();
            oldest = this.timestamps.peekFirst();
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747149L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String buildKey(String userId, String eventId) {
        long t0 = System.currentTimeMillis();
        // onEvent and recordEvent both build keys here, so the removal in recordEvent matches only
        // keys formed in the same way.
        String result = userId + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1693278747149L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
