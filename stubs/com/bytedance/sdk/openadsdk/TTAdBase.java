// Part of the Pangle (CSJ) ad SDK stand-in: what every loaded ad of the stand-in carries.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

class TTAdBase {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String codeId;
    TTAppDownloadListener downloadListener;

    TTAdBase(AdSlot adSlot) {
        this.codeId = adSlot.getCodeId();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }
}
