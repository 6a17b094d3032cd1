// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

public interface ExpressResponse {
    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String ecpm, HashMap<String, Object> info);

    boolean isAdAvailable();

    View getExpressAdView();

    int getStyleType();

    void bindInteractionActivity(Activity activity);

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
