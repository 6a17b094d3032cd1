// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot adSlot) {
        super(adSlot);
    }
}
