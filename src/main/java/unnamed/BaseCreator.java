/*
 * Install prompt: show displays it, and onClick installs the attached task's apk. onDismiss
 * detaches the task, so a later click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 下载完成后提示安装：show 展示提示，用户点击后 onClick 安装，取消时 onDismiss
 */
public abstract class BaseCreator {
    protected DownloadTask task;

    public abstract Dialog show(Activity activity);

    public void onClick() {
        if (task != null) {
            task.install();
        }
    }

    public void onDismiss() {
        task = null;
    }
}
