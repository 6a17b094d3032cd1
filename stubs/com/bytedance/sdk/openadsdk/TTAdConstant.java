// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant (the constants the app uses).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int HORIZONTAL = 2;
    int VERTICAL = 1;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int IMAGE_MODE_VIDEO = 5;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
