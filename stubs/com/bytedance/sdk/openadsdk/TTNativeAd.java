// Stand-in for the Pangle (CSJ) ad SDK's TTNativeAd (a self-rendered ad whose texts name its code id):
// registering views reports the show and turns their clicks into ad clicks.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends TTAdBase {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot adSlot) {
        super(adSlot);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        // Show is posted on registration, while Pangle reports it once the ad is seen on screen.
        MAIN.post(() -> listener.onAdShow(this));
    }

    public String getTitle() {
        return "Pangle ad " + codeId;
    }

    public String getDescription() {
        return "Pangle native ad of code id " + codeId;
    }

    public TTImage getIcon() {
        return new TTImage("http://localhost/csj/" + codeId + "/icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("http://localhost/csj/" + codeId + "/image.png"));
    }

    public String getButtonText() {
        return "";
    }

    public int getImageMode() {
        return 3;
    }

    public String getSource() {
        return "Pangle";
    }

    public View getAdView() {
        return null;
    }

    public void destroy() {
    }
}
