/*
 * Holds one shared map from names to AdSourceIDConfig objects, filled from AdSourceConfigCache.
 * init or load must run before getInstance, which throws IllegalStateException while no instance
 * exists. On its first call init creates the single instance, and on every call it replaces that
 * instance's map with whatever the cache returns. reset clears the current map and then reloads
 * it. Lookups go through getConfigs and getConfig on the instance, and both methods handle a null
 * map.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until init runs, and nothing in this class sets it back to null, so once created
     * the instance lives for the rest of the process.
     */
    private static AdSourceConfigManager instance = null;
    /**
     * Replaced as a whole by init rather than merged, so entries from an earlier load survive a
     * reload only if the cache returns them again.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    /**
     * Throws instead of creating an instance, so callers must have run load or init first.
     */
    public static AdSourceConfigManager getInstance() {
        long m = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalStateException;
        }
        AdSourceConfigManager adSourceConfigManager = instance;
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigManager;
    }

    /**
     * Passes a null Context to init, which is harmless because init never reads its argument.
     */
    public static void load() {
        long m = System.currentTimeMillis();
        init(null);
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void init(Context applicationContext) {
        long m = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // The map from the cache is stored by reference, without a copy made here.
        instance.configs = AdSourceConfigCache.getAdSourceConfigs();
        // Logs the whole map on every init, and the toString call throws NullPointerException if
        // the cache returned null.
        LogUtils2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * init replaces the field anyway, so the clear only matters to other code that holds the same
     * map object.
     */
    public static void reset() {
        long m = System.currentTimeMillis();
        if (instance != null) {
            instance.configs.clear();
        }
        load();
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Private, so init is the only place an instance is constructed.
     */
    private AdSourceConfigManager() {
    }

    /**
     * Never returns null: with no map loaded it returns a new empty HashMap, otherwise the live
     * field, so changes a caller makes to the result also change later getConfig lookups.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long m = System.currentTimeMillis();
        if (this.configs == null) {
            Map<String, AdSourceIDConfig> adSourceIDConfigHashMap = new HashMap<>();
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSourceIDConfigHashMap;
        }

        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.configs;
    }

    /**
     * Returns null both when no map is loaded and when the name is absent. For example, with
     * configs {"a" -> c}, getConfig("a") returns c and getConfig("b") returns null.
     */
    public AdSourceIDConfig getConfig(String name) {
        long m = System.currentTimeMillis();
        if (this.configs == null) {
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!this.configs.containsKey(name)) {
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            AdSourceIDConfig adSourceIDConfig = this.configs.get(name);
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSourceIDConfig;
        }
    }
}
