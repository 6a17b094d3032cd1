/*
 * Lists the log categories that can be switched on or off, each with a tag value and a
 * description. LogController collects the values of the enabled constants into its open set, so a
 * tag counts as closed unless it exactly matches one of these values. A tag outside this enum is
 * therefore always closed.
 */
package com.telmeno.core.base.log;

/**
 * 可单独开关的日志类别：日志 tag 与说明
 */
public enum LogConfigE {
    USER_TAG("user_tag", "用户标识"),
    AD_LOAD("ad_load", "广告加载"),
    AUTO_AD_LOAD("auto_ad_load", "自动加载广告"),
    HIGH_ECPM("high_ecpm", "高价广告"),
    AD_SOURCE("ad_source", "广告源"),
    NET_REQUEST("net_request", "网络请求"),
    AD_STATIST_LOG("ad_statist_log", "广告统计"),
    AD_STAT_UPLOAD_TAG("ad_stat_upload", "统计上传"),
    RECORD_AD_SHOW_COUNT("record_ad_show_count", "广告展示次数"),
    INNER_SENSORS_DATA("inner_sensors_data", "神策数据"),
    WIND_CONTROL("wind_control", "风控"),
    PUSH("push", "推送"),
    BEHAVIOR("behavior", "行为"),
    AD_LOADER_INTERCEPT("ad_loader_intercept", "广告加载拦截"),
    AD_CACHE_NOTIFY("ad_cache_notify", "广告缓存通知"),
    AD_CACHE_POOL("ad_cache_pool", "广告缓存池");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
