// Part of the Kuaishou ad SDK stand-in: what every loaded ad of the stand-in carries.
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

class KsAdBase {
    final long posId;

    KsAdBase(KsScene scene) {
        this.posId = scene.getPosId();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
