// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** a bidding token made from the slot's code id and the SDK's ad type */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return "csj-token-" + adSlot.getCodeId() + "-" + adType;
    }
}
