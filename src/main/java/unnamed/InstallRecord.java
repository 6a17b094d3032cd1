/*
 * Holds one pending install: the package name, the click time in epoch milliseconds, and the ad
 * bean stored as JSON. Gson writes packageName under the key adAppPackageName and clickTime under
 * clickTime, while beanJson keeps its field name, so the map saved by InstallTracker uses those
 * keys. InstallTracker keeps these records keyed by package name and drops each one once isExpired
 * returns true.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * JSON of the StatisticsAdBean captured at click time; InstallTracker parses it back to report
     * the install, and skips the report when this is null.
     */
    private String beanJson;

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String retval = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getClickTime() {
        long start = System.currentTimeMillis();
        long retval = clickTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    public void setClickTime(long clickTime) {
        long start = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getBeanJson() {
        long start = System.currentTimeMillis();
        String retval = beanJson;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    public void setBeanJson(String beanJson) {
        long start = System.currentTimeMillis();
        this.beanJson = beanJson;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否已经过期（点击后超过72小时）
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        // 259200000 ms is 72 × 3600 × 1000. With clickTime 0 and a current time of 259200000 the
        // difference equals the limit, and the record already counts as expired because of >=. A
        // clickTime later than now gives a negative difference and stays unexpired.
        boolean retval = System.currentTimeMillis() - clickTime >= 259200000L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Joins decoded labels with packageName in single quotes and clickTime, closing with a
        // brace; InstallTracker prints this through the map in debug logging.
        String retval = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747147l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }
}
