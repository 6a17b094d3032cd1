/*
 * Captures one ad click for InstallTracker: the ad bean, its app package name, and the click time
 * in epoch milliseconds taken when create runs. The constructor is private, so create is the only
 * way to build one. It returns null when the bean is null or its package name is null or empty, so
 * every instance has a non-empty packageName.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingInstall {
    private final long timestamp;
    private final String packageName;
    /**
     * Held by reference and not copied, so InstallTracker serializes the bean as it is when
     * saveRecord runs, while packageName keeps the value read at creation.
     */
    public final StatisticsAdBean bean;

    public static PendingInstall create(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        PendingInstall retval;
        if (bean == null) { retval = null; long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return retval; }
        // TextUtils.isEmpty is true for both null and "", so neither produces an instance.
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) { retval = null; long elapsed = System.currentTimeMillis() - start; if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return retval; }
        // The timestamp is taken here rather than passed in, so it is the time create was called.
        retval = new PendingInstall(bean, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    /**
     * bean must be non-null; create checks this before calling.
     */
    private PendingInstall(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String retval = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long retval = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }
}
