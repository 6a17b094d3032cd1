/*
 * Turns a list of cached Stat records into one JSON payload with StatUtils.buildPayload and hands
 * it to a StatSender. Empty or null input, or a null payload, ends the call without sending
 * anything.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {

    /**
     * Read once from SystemClock.elapsedRealtime() at construction. Every batch this instance
     * builds therefore passes the same boot-relative start time to buildPayload.
     */
    private final long startTime;
    private final StatSender sender;

    StatBatchSender(StatSender sender) {
        this.sender = sender;
        this.startTime = SystemClock.elapsedRealtime();
    }

    void sendBatch(List<Stat> stats) {
        long start = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747510L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject payload = StatUtils.buildPayload(stats, startTime);
        // A null payload means there is nothing to send, so sender.send is skipped.
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747510L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        sender.send(payload);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
