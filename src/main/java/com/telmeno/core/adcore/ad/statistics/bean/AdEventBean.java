/*
 * Mutable holder for the statistics of one ad-position event: position ids and names, type, show
 * and eCPM limits, config version, load mode, start and end values and totals, request time taken,
 * result and status. Only ten fields have setters, mostly position identity, limits, load mode and
 * status code. The rest have only getters here. Numeric fields are primitives, so an unset value
 * reads as 0 rather than null.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 广告位一次事件（请求、展示、结果）的统计数据
 */
public class AdEventBean {
    private String adPosId;
    private String positionId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String positionExtra;
    private int showLimit;
    private double ecpmLimit;
    private int configVersion;
    private String appKey;
    private int loadMode;
    private int targetHashCode;
    private String detailValue;
    private String extraValue;
    /**
     * Start and end values and totals are primitive doubles. An unassigned one reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    private double startValue;
    private double endValue;
    private double startTotal;
    private double endTotal;
    private long requestTake;
    private String resultValue;
    private String statusInfo;
    /**
     * statusCode is the only status-related field with a setter, and a code that was never set
     * reads as 0. statusInfo and resultValue are read-only here.
     */
    private int statusCode;
    private int last5Min;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    /**
     * By the JavaBeans naming rule, getVAdPosId and getVAdPosName map to properties VAdPosId and
     * VAdPosName, because two leading capitals are kept. StatisticsAdBean's getvAdPosId maps to
     * vAdPosId instead, so introspecting tools may name the same value differently in the two
     * beans.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public String getPositionExtra() {
        return positionExtra;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public int getTargetHashCode() {
        return targetHashCode;
    }

    public String getDetailValue() {
        return detailValue;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public double getStartValue() {
        return startValue;
    }

    public double getEndValue() {
        return endValue;
    }

    public double getStartTotal() {
        return startTotal;
    }

    public double getEndTotal() {
        return endTotal;
    }

    public long getRequestTake() {
        return requestTake;
    }

    public String getResultValue() {
        return resultValue;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getLast5Min() {
        return last5Min;
    }

}
