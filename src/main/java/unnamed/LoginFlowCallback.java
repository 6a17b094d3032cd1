/*
 * Contract for driving account login: it holds an AccountApi listener, starts a login or requests
 * one with credentials, prompts for logout, and reports cancel or success.
 */
package unnamed;

import com.telmeno.core.support.api.AccountApi;
import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.login.dialogs.LoginView;

/**
 * 游戏账号登录流程（LoginController 实现）
 */
public interface LoginFlowCallback {

    void setListener(AccountApi listener);

    boolean isAnyDialogShowing();

    void loginWithListener(AccountApi listener);

    void startLogin(boolean registerPolicy, boolean notifyListener, AccountApi listener);

    void showLogoutPrompt(LoginListener loginListener);

    void requestLogin(LoginView view, String account, String password);

    void notifyLoginCancelled();

    void notifyLoginSucceeded();
}
