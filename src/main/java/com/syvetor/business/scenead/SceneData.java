package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * A scene ad's action name and its data.
 */
public class SceneData {

    public String action;

    public JSONObject data;
}
