package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The valid cached ads of a position. The ad core of this app loads each ad when it is shown and
 * keeps none in a cache pool, so a position has none.
 */
public class ValidCachePool {

    public static List<ValidCache> getValidCaches(String positionId, int posType) {
        return new ArrayList<>();
    }
}
