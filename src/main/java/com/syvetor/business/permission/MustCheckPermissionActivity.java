/*
 * Shows a permission statement screen and drives one runtime permission request through
 * MustCheckPermissionHelper, reporting stages and the user's choices to StatsEventReporter. When
 * isNotNeedImeiPermission is true the phone-state request is made; otherwise the storage request
 * is made. Some denial outcomes store a timestamp in secondary preferences, and while that is less
 * than a day old the screen closes at once and needRequestPermission returns false. Every exit
 * goes through finish, which reports stage three and returns RESULT_OK without a transition.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatsEventReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    public static void checkPermission() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        // The start uses the application context, which is not an Activity, so the new-task flag
        // is required.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // True only when permissions are missing and no denial was saved in the last day. A "never
        // ask again" result saves nothing, so it does not hold back later prompts.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recent denial closes the screen before any layout is set or request is made.
        if (hasDenied()) {
            finish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView storgePermissionTv = (TextView) findViewById(R.id.permission_storage);
            SpannableString ss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // the statement texts are hidden (empty here): the bold part is cut to the text
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, ss.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            storgePermissionTv.setText(ss);
            TextView phoneStatePermissionTv = (TextView) findViewById(R.id.permission_phonestate);
            SpannableString pss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pss.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, pss.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            phoneStatePermissionTv.setText(pss);
            // On this path the phone-state statement is hidden and only stage 2_1 is reported; the
            // other path reports both stages.
            if (isNotNeedImeiPermission()) {
                phoneStatePermissionTv.setVisibility(View.GONE);
                MustCheckPermissionHelper.requestPhoneStatePermission(this);
                StatsEventReporter.reportStage2_1();
            } else {
                MustCheckPermissionHelper.requestStoragePermission(this);
                StatsEventReporter.reportStage2_1();
                StatsEventReporter.reportStage2_2();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper routes the result by request code and calls back into the handlers below.
        MustCheckPermissionHelper.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    /**
     * Reached when the storage request is granted, whether already held or granted in the dialog,
     * so both choices are reported as granted.
     */
    void checkStorageNeedPermission() {
        StatsEventReporter.reportStage2_1Choice(true);
        StatsEventReporter.reportStage2_2Choice(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatsEventReporter.reportStage2_1Choice(true);
        finish();
    }

    void onStorageDenied() {
        // Saving the denial first makes checks within the next day skip the screen. The reports
        // then read the current grant state of each group.
        saveDenied();
        StatsEventReporter.reportStage2_1Choice(hasStoragePermission());
        StatsEventReporter.reportStage2_2Choice(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatsEventReporter.reportStage2_1Choice(false);
        finish();
    }

    void onStorageShowRationale(@NonNull final PermissionRequest request) {
        // No rationale is shown; proceeding re-issues the system request at once.
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(@NonNull final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike the denied handlers, this records no denial timestamp.
     */
    void onStorageNeverAskAgain() {
        StatsEventReporter.reportStage2_1Choice(hasStoragePermission());
        StatsEventReporter.reportStage2_2Choice(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatsEventReporter.reportStage2_1Choice(false);
        finish();
    }

    @Override
    public void finish() {
        StatsEventReporter.reportStageThree();
        // The result is RESULT_OK for every outcome, including denials, so the result code carries
        // no grant information.
        setResult(Activity.RESULT_OK, null);
        super.finish();
        // Called after super.finish so that closing the screen plays no transition.
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PreferenceHelper preferenceHelper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        preferenceHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferenceHelper.commitAsync();
    }

    // A denial is remembered for one day
    private static boolean hasDenied() {
        PreferenceHelper preferenceHelper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        long lastTime = preferenceHelper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long now = System.currentTimeMillis();
        // With no saved time the default 0 makes the difference huge and the result false. A
        // denial 23 hours ago gives 82,800,000 ms, which is below 86,400,000, so the result is
        // true.
        return now - lastTime < 1000 * 60 * 60 * 24;
    }

    private static boolean isNotNeedImeiPermission() {
        // False only below Android Q when ConfigManager reports a version change; on Q and later
        // it is always true.
        boolean result = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ConfigManager.getInstance().isVersionChanged());
        if (result) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
