/*
 * Play-limit notice with only a confirm button. The type passed to newInstance picks the message,
 * and confirming asks the session's ExitCallback to exit.
 */
package com.telmeno.core.support.verified.dialogs;

import com.telmeno.core.R;
import com.telmeno.core.support.api.ExitCallback;
import com.telmeno.core.support.api.LoginSessionManager;
import com.telmeno.core.support.login.dialogs.MessageDialog;

/**
 * 未成年人时长限制：0 夜间禁玩，1 当日时长用尽，2 晚间时长用尽；确认后退出游戏
 */
public class TimeLimitInfoDialog extends MessageDialog {
    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getMessageId() {
        // Types other than 0 and 1 fall through to the evening message; for example, type 2 and
        // type 7 both show it.
        if (type == 0) {
            return R.string.login_time_limit_night;
        } else if (type == 1) {
            return R.string.login_time_limit_daily;
        }
        return R.string.login_time_limit_evening;
    }

    @Override
    protected boolean hasNegative() {
        return false;
    }

    @Override
    protected void onPositive() {
        // If no callback is registered with LoginSessionManager, confirming just closes the
        // dialog.
        ExitCallback callback = LoginSessionManager.getInstance().getCallback();
        if (callback != null) {
            callback.onTouristTimeoutAndExitApp();
        }
    }
}
