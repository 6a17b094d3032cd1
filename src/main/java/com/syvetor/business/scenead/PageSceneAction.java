/*
 * Starts the launch activity configured in AdCoreConfig for a scene ad; the scene data is not
 * read.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's main page for a scene ad.
 */
public class PageSceneAction implements SceneAction {
    @Override
    public void execute(Context context, SceneData data) {
        // The params and their launch class are both checked, so with either one missing the
        // action does nothing.
        if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass() != null) {
            Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass());
            // NEW_TASK is needed because the context may not be an Activity, and Android rejects
            // starting an activity from a non-Activity context without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
