/*
 * Holds the user record: the user id, the WeChat openId, the Alipay user id, the current IP and
 * city, and the attribution time. Each field has a plain getter and setter with no checks, so
 * string fields stay null and the time stays 0 until they are set.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 广告核心的用户：服务端按设备登录（或微信登录）后返回
 */
public class WxUserLoginResult {
    private String userId;
    private String openId;
    private String aliUserId;
    private String currentIp;
    private String currentCity;
    private long userAttributionTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public long getUserAttributionTime() {
        return userAttributionTime;
    }

    public void setUserAttributionTime(long userAttributionTime) {
        this.userAttributionTime = userAttributionTime;
    }
}
