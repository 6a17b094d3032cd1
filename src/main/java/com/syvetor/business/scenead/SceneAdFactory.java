/*
 * Maps a scene's action string to one of three SceneAction implementations and reports scene
 * visits. reportScene routes a JSON message through ARouter to a decoded path and also sends a
 * tracking event with the scene id to SensorsDataAPI.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdFactory {

    /**
     * Returns null when data or its action is null, or when the action matches none of the three
     * decoded names; callers must check for null before calling execute.
     */
    public SceneAction createAction(SceneData data) {
        if (null == data || null == data.action) {
            return null;
        }

        SceneAction action = null;
        if (data.action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = new JsonSceneAction();
        } else if (data.action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = new PageSceneAction();
        } else if (data.action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = new UrlSceneAction();
        }
        return action;
    }

    public static void reportScene(String sceneId) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Navigation still runs if the put above failed, and then sends an empty JSON object.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJson.toString())
                .navigation();

        JSONObject jsonObj = new JSONObject();
        try {
            // The same scene id is sent a second time under a statistics property key for the
            // tracking event.
            jsonObj.put(StatisticsKeys.propKeyZ, sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
    }
}
