/*
 * Describes a scene ad request. The position id is set once in the constructor and can't change,
 * while scene info and scene extra are read only through getters.
 */
package com.telmeno.core.base.common.ad;

/**
 * 场景广告请求：广告位 id 与场景信息
 */
public class SceneAdRequest {
    private final String positionId;
    private String sceneInfo;
    private String sceneExtra;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneInfo() {
        return sceneInfo;
    }

    public String getSceneExtra() {
        return sceneExtra;
    }
}
