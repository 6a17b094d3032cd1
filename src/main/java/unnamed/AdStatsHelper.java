/*
 * Static entry points that forward each call unchanged to the shared RateLimitHub instance and
 * keep no state of their own. configure passes the limits and exclusion list, tryAcquire hands
 * back the hub's int result, begin maps to onEvent, and end maps to recordEvent with a status and
 * error message. Each method also times its forwarded call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class AdStatsHelper {
    public static void configure(int maxConcurrent, int maxStarts, int maxDaily, List<String> excludes) { long start = System.currentTimeMillis(); RateLimitHub.getInstance().configure(maxConcurrent,maxStarts,maxDaily,excludes); long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    /**
     * The int comes straight from RateLimitHub.tryAcquire and is not changed here, so its meaning
     * is set by the hub.
     */
    public static int tryAcquire(String adType, String posKey, String pkgName, boolean isFull, boolean isVideo) { long start = System.currentTimeMillis(); int retval = RateLimitHub.getInstance().tryAcquire(adType,posKey,pkgName,isFull,isVideo); long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return retval; }
    public static void begin(String adType, String posKey, String pkgName) { long start = System.currentTimeMillis(); RateLimitHub.getInstance().onEvent(adType,posKey,pkgName); long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    /**
     * Unlike begin, this goes to recordEvent and also carries the outcome status and error
     * message.
     */
    public static void end(String adType, String posKey, String pkgName, int status, String errMsg) { long start = System.currentTimeMillis(); RateLimitHub.getInstance().recordEvent(adType,posKey,pkgName,status,errMsg); long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747148l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
}
