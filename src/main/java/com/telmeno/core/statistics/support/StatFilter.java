/*
 * Callback that decides from the event name and attributes whether an event is dropped.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计事件过滤器：返回 true 的事件不上传
 */
public interface StatFilter {
    boolean shouldFilter(String eventName, JSONObject attrs);
}
