package com.syvetor.business.scenead;

import android.content.Context;

/**
 * What a scene ad does when it is opened.
 */
public interface SceneAction {

    void execute(Context context, SceneData data);
}
