/*
 * Decides whether an event is kept out of upload. It uses a list of event names from
 * IModuleSceneAdService and two integer attributes in attrs, then defers to an optional chained
 * StatFilter. Three event names decoded at runtime each get their own rule, and any other event on
 * the list is always filtered.
 */
package unnamed;

import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.support.StatFilter;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {
    private final StatFilter filter;

    UploadEventFilter(StatFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject attrs) {
        long start = System.currentTimeMillis();
        List<String> specifiedEventRequestCodeFilterList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();

        // optInt gives 0 for a missing or non-numeric value, so an absent code counts as empty.
        boolean isEmptyRequestCode = attrs.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean isListedEvent = specifiedEventRequestCodeFilterList != null && specifiedEventRequestCodeFilterList.size() > 0 && specifiedEventRequestCodeFilterList.contains(eventName);
        // A listed event counts here when its code is missing (read as 0) or, say, 404; only 200
        // does not.
        boolean checkRequest3 = isListedEvent && attrs.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;

        boolean checkRequest1 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean checkRequest2 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean checkRequest4 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        // If one of the three named events fails its own rule, it skips the listed-event rule and
        // goes to the chained filter.
        if (checkRequest1 || checkRequest2 || checkRequest4) {
            if ((checkRequest2 && isEmptyRequestCode) || (checkRequest4 && checkRequest3) || (checkRequest1 && isListedEvent)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747515L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }else if (isListedEvent) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747515L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // With a null chained filter, as StatFilterFactory builds it, the event is kept.
        boolean filtered = filter != null && filter.shouldFilter(eventName, attrs);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
