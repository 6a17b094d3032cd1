// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
package com.sigmob.windad;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** the token that S2S bidding sends */
    public String getSDKToken() {
        return "sigmob-sdk-token";
    }
}
