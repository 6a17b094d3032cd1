// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// Not an SDK class: what every stand-in ad object shares (price, extra info, win/loss notices).
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIns;

public class StandInAd {
    protected final String placementId;

    public StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public int getECPM() {
        return AdStandIns.ECPM_CENTS;
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIns.ECPM_CENTS);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", "req-" + placementId);
        return info;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
