/*
 * Maps a loader's position type to the AdSourceType whose type equals it. A null loader is treated
 * as type 0, and a type with no match falls back to FEED.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 按代码位的广告位类型得出广告形式
 */
public final class AdSourceTypeResolver {
    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        int positionType = loader != null ? loader.getPositionType() : 0;
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == positionType) {
                return type;
            }
        }
        return AdSourceType.FEED;
    }
}
