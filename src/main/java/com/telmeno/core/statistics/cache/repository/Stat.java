/*
 * Plain row of the stat cache table: each field maps onto one column, and id is filled from the
 * insert result. toString leaves out the two upload flags.
 */
package com.telmeno.core.statistics.cache.repository;

/**
 * 一条缓存中的统计事件
 */
public class Stat {
    public long id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{id=" + id + ", sessionId=" + sessionId + ", eventName=" + eventName
                + ", content=" + content + ", statCacheTime=" + statCacheTime + '}';
    }
}
