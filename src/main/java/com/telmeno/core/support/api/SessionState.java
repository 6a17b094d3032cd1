/*
 * Extends the login controller with session-wide state: the current activity, the force-login,
 * prompt, pending-login and auto-refresh flags, an exit callback, and the signed-in user's id,
 * name and avatar. init takes the Application.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

/**
 * 会话状态：登录状态、开关与当前页面
 */
public interface SessionState extends LoginController {

    void init(Application application);

    Activity getCurrentActivity();

    void setForceLogin(boolean forced);

    boolean isForceLogin();

    void setSessionActive(boolean isActive);

    void setCallback(ExitCallback callback);

    ExitCallback getCallback();

    void setPromptEnabled(boolean enabled);

    boolean isPromptEnabled();

    boolean isLoginPending();

    void setLoginPending(boolean pending);

    void setAutoRefresh(boolean refresh);

    boolean isAutoRefresh();

    String getUserId();

    String getUserName();

    String getAvatarUrl();
}
