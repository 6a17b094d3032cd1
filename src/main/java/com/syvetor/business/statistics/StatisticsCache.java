package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class StatisticsCache {
    private static final String MMKV_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public StatisticsCache() {
    }

    public static void save(String content) {
        MMKV mmkvWithID = MMKV.mmkvWithID(MMKV_ID);
        if (mmkvWithID != null) {
            mmkvWithID.encode(CONTENT_KEY, content);
        }
    }

    public static String load() {
        MMKV mmkvWithID = MMKV.mmkvWithID(MMKV_ID);
        if (mmkvWithID != null) {
            return mmkvWithID.decodeString(CONTENT_KEY, "");
        }
        return "";
    }
}
