/*
 * Keeps one map of key-value pairs per ad position type, from the latest bidding. record adds a
 * pair or overwrites an existing key, and getBaiduParams returns a copy of a type's map only when
 * the request is a bidding one. Both methods synchronize on the single instance, so calls from
 * different threads don't interleave.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告位类型记录最近一次竞价的结果，百度请求把它作为自定义参数带上
 */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int positionType, String key, String value) {
        ArrayMap<String, String> map = records.get(positionType);
        if (map == null) {
            map = new ArrayMap<>();
            records.put(positionType, map);
        }
        map.put(key, value);
    }

    /**
     * @return 该广告位类型的竞价记录；不是竞价或没有记录时 null
     */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        if (!bidding) {
            return null;
        }
        ArrayMap<String, String> map = records.get(positionType);
        // A copy is returned so that the caller's changes don't reach the stored map and later
        // records don't change the map the caller already holds.
        return map == null ? null : new ArrayMap<>(map);
    }
}
