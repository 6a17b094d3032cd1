package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 统计事件的基类：子类用 @JSONField 标出要上报的字段
 */
public class StatisticsEventBean {
}
