// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
// A loaded native ad: clicking a registered view reports a click; registering reports the exposure.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.ads.AdStandIns;

public class XAdNativeResponse implements NativeResponse {
    private final String placementId;

    public XAdNativeResponse(String placementId) {
        this.placementId = placementId;
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(AdStandIns.ECPM_CENTS);
    }

    @Override
    public void biddingSuccess(String ecpm) {
    }

    @Override
    public void biddingFail(String ecpm, HashMap<String, Object> info) {
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClick());
                }
            }
        }
        // Exposure is posted on registration, not when the ad is seen on screen as in the Baidu
        // SDK.
        AdStandIns.post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getTitle() {
        return AdStandIns.title(placementId);
    }

    @Override
    public String getDesc() {
        // Texts and image addresses below are empty, unlike those of a loaded Baidu ad.
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }
}
