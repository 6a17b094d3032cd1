package com.telmeno.core.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a module's service by its interface: the implementation that carries an ARouter @Route.
 */
public class ServiceLocator {

    public static <T> T getService(Class<T> clazz) {
        return ARouter.getInstance().navigation(clazz);
    }

    public static <T> T get(Class<T> clazz) {
        return getService(clazz);
    }
}
