/*
 * Keeps one app-wide session object that links app lifecycle, login state and the login flow. init
 * enables PolicyManager when AdCoreConfig holds a config, pauses and resumes PolicyManager as the
 * whole app goes to the background and comes back, and records the latest created, started or
 * resumed activity. Login status comes from AppPrefs: 2 when a stored string exists, 1 when only
 * the counter is set, and 0 otherwise. The user id, name and avatar getters return null unless the
 * status is 2. tryLogin and addLoginListener share one login flow object that is created on first
 * use.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;

import unnamed.AppPrefs;
import unnamed.DebugLog;
import unnamed.PolicyManager;
import unnamed.DeviceInfoUtils;
import unnamed.LoginFlowCallback;

/**
 * 用户会话管理器
 * 负责处理后台切换、前台切换、退出等事件，以及管理登录和账号体系
 */
public class LoginSessionManager implements SessionState ,LoginController {
    
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * manager.
     */
    private static volatile SessionState instance;
    private static final String EMPTY = "";
    
    /**
     * Stays null until init has run and an activity callback fires; destroying or stopping an
     * activity does not clear it.
     */
    private Activity currentActivity;
    /**
     * Default exit hook, installed by getInstance before the instance is published.
     */
    private final ExitCallback exitAction = LoginSessionManager::exitApp;
    /**
     * Replaceable exit hook, handed back by getCallback.
     */
    private ExitCallback callback;
    /**
     * Null until tryLogin or addLoginListener creates it.
     */
    private LoginFlowCallback loginManager;

    /**
     * The second null check inside the lock stops two racing threads from both building a manager,
     * and the exit hook is set before assignment so no caller sees an instance without it.
     */
    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (LoginSessionManager.class) {
                if (instance == null) {
                    LoginSessionManager manager = new LoginSessionManager();
                    manager.setCallback(manager.exitAction);
                    instance = manager;
                }
            }
        }
        return instance;
    }


    /**
     * promptEnabled, autoRefresh and forceLogin are only stored and returned here, while
     * loginPending also chooses the branch in tryLogin.
     */
    private boolean promptEnabled = true;
    private boolean autoRefresh = true;
    private boolean loginPending = false;
    private boolean forceLogin = false;

    private LoginSessionManager() {
        // 私有构造函数防止外部实例化
    }


    @Override
    public void setForceLogin(boolean forced) {
        this.forceLogin = forced;
    }

    public boolean isForceLogin() {
        return this.forceLogin;
    }

    /**
     * 初始化会话管理器
     * @param application 全局Application实例
     */
    @Override
    public void init(Application application) {
        // The policy is enabled only if AdCoreConfig already holds a config when init runs.
        setSessionActive(AdCoreConfig.getConfig() != null);
        
        // 设置生命周期监听器
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // Process-level ON_START and ON_STOP describe the app as a whole, so moving between
            // activities does not pause the policy.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                handleForeground();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                handleBackground();
            }
        });
        
        // 注册Activity生命周期回调
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Created, started and resumed callbacks all overwrite currentActivity, so it tracks
            // the activity that most recently reached any of these states.
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    
    /**
     * 处理应用切到后台事件
     */
    public void handleBackground() {
        DebugLog.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // handleForeground resumes what this pauses.
        PolicyManager.getInstance().pause();
    }
    
    /**
     * 处理应用切到前台事件
     */
    public void handleForeground() {
        DebugLog.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        PolicyManager.getInstance().resume();
    }
    
    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public boolean tryLogin(AccountApi apiCallback) {

        // 如果登录管理器已经有对话框显示，则不允许尝试登录
        if (loginManager == null) {
            loginManager = new unnamed.LoginController();
        }
        // While a dialog is showing, the attempt is refused at once and apiCallback is not
        // attached.
        if (loginManager.isAnyDialogShowing()) {
            DebugLog.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return false;
        }
        
        // 未完全登录时先走登录流程
        if (!AppPrefs.getInstance().hasStoredString()) {
            // When login is pending, a login dialog is requested with the device id as both
            // arguments, and apiCallback is attached only if the dialog later sends one particular
            // message; otherwise it is attached immediately.
            if (getInstance().isLoginPending()) {
                loginManager.requestLogin(new LoginDialogCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onMessage(String message) {
                        if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(message)) {
                            loginManager.setListener(apiCallback);
                        }
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onResume() {
                    }
                }, DeviceInfoUtils.getDeviceId(Utils.getApp()), DeviceInfoUtils.getDeviceId(Utils.getApp()));
            } else {
                loginManager.setListener(apiCallback);
            }
            return false;
        }
        
        // Fully logged in: the flow runs with apiCallback and true is returned.
        loginManager.loginWithListener(apiCallback);
        return true;
    }
    
    @Override
    public int getLoginStatus() {
        // Checks run in order, so a stored string gives 2 even when the counter is also set;
        // counter set without the string gives 1; neither gives 0.
        if (AppPrefs.getInstance().hasStoredString()) {
            return 2; // 已完全登录
        } else if (AppPrefs.getInstance().isCounterSet()) {
            return 1;
        } else {
            return 0; // 未登录
        }
    }

    @Override
    public void addLoginListener(LoginListener listener) {
        if (loginManager == null) {
            loginManager = new unnamed.LoginController();
        }
        // Creates the shared flow object if needed and passes the listener to its
        // showLogoutPrompt.
        loginManager.showLogoutPrompt(listener);
    }

    @Override
    public void setSessionActive(boolean isActive) {
        // Static switch, so it affects every user of PolicyManager and not just this manager.
        PolicyManager.setEnabled(isActive);
    }

    @Override
    public void setCallback(ExitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPromptEnabled(boolean enabled) {
        this.promptEnabled = enabled;
    }
    
    @Override
    public boolean isLoginPending() {
        return loginPending;
    }
    
    @Override
    public void setLoginPending(boolean pending) {
        this.loginPending = pending;
    }

    @Override
    public void setAutoRefresh(boolean refresh) {
        this.autoRefresh = refresh;
    }

    @Override
    public boolean isPromptEnabled() {
        return promptEnabled;
    }

    @Override
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    @Override
    public ExitCallback getCallback() {
        return callback;
    }

    @Override
    public String getUserId() {
        // The name, avatar and id getters all follow this pattern and return null for status 0 or
        // 1.
        if (isFullyLoggedIn()) {
            return AppPrefs.getInstance().getPrimaryString();
        }
        return null;
    }

    @Override
    public String getUserName() {
        if (isFullyLoggedIn()) {
            return AppPrefs.getInstance().getSecondaryString();
        }
        return null;
    }

    @Override
    public String getAvatarUrl() {
        if (isFullyLoggedIn()) {
            return AppPrefs.getInstance().getTertiaryString();
        }
        return null;
    }

    /**
     * 检查用户是否已完全登录
     * @return true如果用户已完全登录，否则返回false
     */
    private boolean isFullyLoggedIn() {
        // Reads AppPrefs again through getLoginStatus on each call; nothing is cached.
        return getLoginStatus() == 2;
    }

    /**
     * 退出应用的默认实现
     */
    private static void exitApp() {
        // Logs a warning, then ends the app through AppUtils.exitApp.
        DebugLog.warn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
    }

    @Override
    public LoginFlowCallback getLoginManager() {
        return loginManager;
    }


}
