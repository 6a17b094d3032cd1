package com.telmeno.core.statistics.cache.repository;

/**
 * 统计库的变更跟踪器（对应 Room 的 InvalidationTracker）。这个库没有观察者，
 * 缓存处理器只通过反射替换其中的刷新任务。
 */
public class InvalidationTracker {
    InvalidationTracker() {
    }
}
