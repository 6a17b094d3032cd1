// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onNoAd(int code, String message);

    void onADLoaded();

    void onAdCacheSuccess();

    void onADExposed();

    void onAdFailed(int code, String message);

    void onAdCacheFailed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
