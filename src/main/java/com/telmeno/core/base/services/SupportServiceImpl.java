/*
 * Opens the support pages as new-task activities. The withdrawal page is whatever launch activity
 * class the app set in AdCoreParams, and it is skipped when none is set. The general dialog is
 * CommonDialogWebViewActivity, given the URL tagged with the scene path.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * The support pages that push payloads open: the withdrawal (in the game, on the main page) and
 * the general dialog (a web page in a dialog).
 */
@Route(path = SupportServiceImpl.PATH)
public class SupportServiceImpl implements ISupportService {
    public static final String PATH = "/telmeno/supportService";

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Does nothing when the init parameters or the launch class are missing, so the call may
        // silently open no page.
        if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass() != null) {
            Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass());
            // NEW_TASK lets this start from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void LaunchGeneralDialog(Context context, int styleType, String url, SceneAdPath path) {
        Intent intent = new Intent(context, CommonDialogWebViewActivity.class);
        // AdPageStatistics adds the scene path to the URL before the web page receives it.
        intent.putExtra(CommonDialogWebViewActivity.KEY_URL, com.telmeno.core.statistics.AdPageStatistics.withScenePath(url, path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
