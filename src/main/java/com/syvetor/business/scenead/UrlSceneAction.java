/*
 * Reads a URL under a decoded key from the scene's data and navigates to it with RouterNavigator
 * when it is non-empty; missing data or an empty URL does nothing.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouterNavigator;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneAction implements SceneAction {
    @Override
    public void execute(Context context, SceneData data) {
        if (data.data == null) {
            return;
        }
        String url = data.data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(url)) {
            RouterNavigator.navigate(url, context);
        }
    }
}
