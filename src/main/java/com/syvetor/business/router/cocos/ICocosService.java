/*
 * An ARouter provider with one method taking a script as a string; how it is run is left to the
 * implementation.
 */
package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICocosService extends IProvider {

    void evaluateJs(String js);
}
