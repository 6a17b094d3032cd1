package com.telmeno.core.adcore.ad.cache;

/**
 * A loaded ad kept for a position and still valid to show (listed by loader.ValidCachePool for
 * unnamed.ValidCacheManager).
 */
public class ValidCache {
}
