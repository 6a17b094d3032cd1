/*
 * Calls an anti-addiction policy makes to show its dialogs and to report limits, night mode and
 * thresholds. Two of the show methods return a BaseAntiDialog.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 防沉迷策略回调（LoginController 实现，PolicyManager 持有）
 */
public interface AdController {

    void showFirstTimeLimitDialog();

    void showSecondTimeLimitDialog();

    BaseAntiDialog showThirdTimeLimitDialog();

    void showVerifiedDialog();

    void showExitDialog();

    void showGameLoginOnResume();

    BaseAntiDialog showAntiDialog();

    void onLimitReached();

    void onNightMode();

    void onHighThreshold();

    void onLowThreshold();
}
