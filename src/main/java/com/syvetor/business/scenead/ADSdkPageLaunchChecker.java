package com.syvetor.business.scenead;

import unnamed.RunnableInterceptor;
import unnamed.ServiceLocator;

/**
 * Lets an ad SDK's page open only once the app's main page is there: before that (the launch is
 * still going on) the task is taken over and dropped.
 */
public class ADSdkPageLaunchChecker implements RunnableInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable task) {
        return !ServiceLocator.getInstance().getMainService().isMainActivityInStack();
    }
}
