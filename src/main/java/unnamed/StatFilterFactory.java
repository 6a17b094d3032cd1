/*
 * Builds the StatFilter used for uploads: an UploadEventFilter with no chained filter, so only its
 * own event rules ever return true.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;

import com.syvetor.vipgift.StringDecoder;

public class StatFilterFactory {

    public StatFilter createFilter() {
        long start = System.currentTimeMillis();
        UploadEventFilter filter = new UploadEventFilter(null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
