/*
 * Keeps one process-wide list of CacheListener objects for ValidCache. add skips null and
 * listeners that are already present, and remove reports whether the listener was there. The
 * copy-on-write list allows reads while other threads add or remove.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CacheListener;

/**
 * The ad core's registry of the caches of valid ads that unnamed.ValidCacheManager adds and removes.
 */
public class ValidCacheRegistry {
    private static final ValidCacheRegistry INSTANCE = new ValidCacheRegistry();
    private final List<CacheListener<ValidCache>> caches = new CopyOnWriteArrayList<>();

    public static ValidCacheRegistry getInstance() {
        return INSTANCE;
    }

    public void add(CacheListener<ValidCache> cache) {
        if (cache != null && !caches.contains(cache)) {
            caches.add(cache);
        }
    }

    public boolean remove(CacheListener<ValidCache> cache) {
        return caches.remove(cache);
    }
}
