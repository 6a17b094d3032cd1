package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

/**
 * Phoenix that rises from the ashes to restart your process
 */
public final class ProcessPhoenix extends Activity {
    private static final String KEY_RESTART_INTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Restarts the application process and opens the app's launcher activity.
     *
     * @param context A context.
     */
    public static void restart(Context context) {
        triggerRestart(context, buildRestartIntent(context));
    }

    /**
     * Restarts the application process and starts the given intent afterwards.
     *
     * @param context        Any context.
     * @param nextIntent     The Intent that will be supplied on restart.
     */
    public static void triggerRestart(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, ProcessPhoenix.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KEY_RESTART_INTENT, nextIntent);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        Process.killProcess(Process.myPid());
    }

    private static Intent buildRestartIntent(Context context) {
        Intent defaultIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        defaultIntent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(defaultIntent, 0);

        for (ResolveInfo resolveInfo : activities) {
            final ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                defaultIntent.setComponent(new ComponentName(packageName, activityInfo.name));
                return defaultIntent;
            }
        }

        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Intent restartIntent = intent.getParcelableExtra(KEY_RESTART_INTENT);

        startActivity(restartIntent);
        finish();

        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
