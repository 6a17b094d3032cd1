/*
 * Singleton facade over the ad cache layer. It forwards queries for valid caches to ValidCachePool
 * and forwards registration and removal of cache listeners to the shared ValidCacheRegistry.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;

public class ValidCacheManager {

    private final List<CacheListener<ValidCache>> cacheList = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches InstanceHolder, and JVM
     * class initialization makes that creation happen once even under concurrent first calls.
     */
    private static final class InstanceHolder {
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }

    public static ValidCacheManager getInstance() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747269l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return InstanceHolder.INSTANCE;
    }

    /**
     * Pure delegation, keyed by position id and position type; any caching or filtering of the
     * returned list belongs to ValidCachePool.
     */
    public List<ValidCache> getValidCaches(String positionId, int posType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747269l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return com.telmeno.core.adcore.ad.loader.ValidCachePool.getValidCaches(positionId, posType);
    }

    /**
     * Registration goes to the ValidCacheRegistry singleton, so a listener added here can be
     * removed through removeCache or through that registry directly.
     */
    public void addCache(CacheListener<ValidCache> spCache) {
        long startTime = System.currentTimeMillis();
        com.telmeno.core.adcore.ad.loader.ValidCacheRegistry.getInstance().add(spCache);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747269l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the registry's own result for the removal unchanged.
     */
    public boolean removeCache(CacheListener<ValidCache> cache) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747269l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return com.telmeno.core.adcore.ad.loader.ValidCacheRegistry.getInstance().remove(cache);
    }
}
