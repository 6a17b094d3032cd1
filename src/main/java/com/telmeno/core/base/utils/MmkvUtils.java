package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens the MMKV store of an id.
 */
public class MmkvUtils {

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
