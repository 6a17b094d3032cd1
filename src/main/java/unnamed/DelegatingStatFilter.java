/*
 * Passes each filter query to a wrapped StatFilter and returns its answer unchanged. A missing
 * delegate counts as "keep the event".
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

class DelegatingStatFilter implements StatFilter {

    private final StatFilter delegate;

    DelegatingStatFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject attrs) {
        long start = System.currentTimeMillis();
        // The && short-circuits, so a null delegate yields false and is never called.
        boolean filtered = delegate != null && delegate.shouldFilter(eventName, attrs);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
