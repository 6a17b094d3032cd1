package com.syvetor.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands the app's scripts to the game's JS engine; called on the game's thread.
 */
// the path is this build's own: the provider is found by its interface (ServiceLocator)
@Route(path = "/cocos/service")
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void evaluateJs(String js) {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }
}
