/*
 * Update prompt: show displays it, and onClick starts a download through DownloadLauncher only
 * when both the info and the config are set. onDismiss clears the info, so a later click starts
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 提示有新版本：show 展示提示，用户点击后 onClick 开始下载，取消时 onDismiss
 */
public abstract class BaseUpdateCreator {
    protected UpdateInfo updateInfo;
    protected UpdateConfig config;

    public abstract Dialog show(Activity activity);

    public void onClick() {
        if (updateInfo != null && config != null) {
            DownloadLauncher.getInstance().launch(updateInfo, config);
        }
    }

    public void onDismiss() {
        updateInfo = null;
    }
}
