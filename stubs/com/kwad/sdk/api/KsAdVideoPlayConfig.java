// Stand-in for the Kuaishou ad SDK's KsAdVideoPlayConfig (video settings of a native ad's video view).
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);
}
