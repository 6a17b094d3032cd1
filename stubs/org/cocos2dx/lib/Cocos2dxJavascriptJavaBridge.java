// Stand-in for the Cocos2d-x engine's JS bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge): there
// is no JS engine and no game scene; the scripts handed to it are logged and kept, last ones first out.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String value) {
        Log.d("Cocos2dxJsBridge", value);
        evaluated.add(value);
        if (evaluated.size() > 100) {
            evaluated.remove(0);
        }
        return 1;
    }

    public static synchronized List<String> getEvaluated() {
        return new ArrayList<>(evaluated);
    }
}
