/*
 * Builds a JSON payload from a scene and dispatches it through PayloadRouter with the application
 * context; the scene's data is added under a second decoded key only when it is non-null.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayloadRouter;

public class JsonSceneAction implements SceneAction {
    @Override
    public void execute(Context context, SceneData data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(data.data != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.data);
            }
            PayloadRouter.dispatchPayload(context.getApplicationContext(), obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
