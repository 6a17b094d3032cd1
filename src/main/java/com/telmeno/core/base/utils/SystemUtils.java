package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * Ids of the running app: a new unique id for each request, and the id of this session
 * (one per process).
 */
public class SystemUtils {
    private static final String SESSION_ID = newId();

    public static String getSystemInfo() {
        return newId();
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
