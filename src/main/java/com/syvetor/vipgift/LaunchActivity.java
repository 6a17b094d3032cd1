/*
 * Runs app startup. onCreate drops a duplicate launcher instance, records an event, pulls a scheme
 * from the intent and shows the privacy agreement. Agreeing leads to requestPermission, which by
 * channel either continues at once or first opens MustCheckPermissionActivity and resumes in
 * onActivityResult. handleActivityResult then either activates the device and waits for the
 * outcome, or activates without waiting, before opening MainActivity. The scheme field carries the
 * launch target from onCreate, or from ARouter injection, into MainActivity's intent.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.LevelSyncManager;
import com.syvetor.business.statistics.StatsEventReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.MainAppInit;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.CacheManager;
import unnamed.MainThreadHandler;
import unnamed.RewardAdLoader;
import unnamed.ServiceLocator;

public class LaunchActivity extends BaseActivity {
    /**
     * Instance log tag used by the info lines in this activity.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Request code for MustCheckPermissionActivity; onActivityResult resumes startup only for this
     * code.
     */
    private static final int REQUEST_PERMISSTION = 1;
    /**
     * Left non-private so the ARouter injector in this package can write it; read only by
     * gotoMainActivity.
     */
    protected String scheme;

    /**
     * Startup does not continue until the user agrees: only onAgreed moves on to
     * requestPermission, while onChoice just reports what the user did.
     */
    private void checkPrivacyAgreement() {
        PrivacyAgreement.show(this, new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {


                // Both reports are sent before the permission step, so they fire even if that step
                // later stalls.
                StatsEventReporter.reportStageOne();
                LevelSyncManager.INSTANCE.requestSync(-4);


                requestPermission();
            }

            @Override
            public void onChoice(int i) {
                // Maps shown, agreed and refused to report types 0, 1 and 2; any other choice is
                // not reported.
                switch (i) {
                    case PrivacyAgreement.CHOICE_SHOWN:
                        upLoadActionRecord(0);
                        break;
                    case PrivacyAgreement.CHOICE_AGREED:
                        upLoadActionRecord(1);
                        break;
                    case PrivacyAgreement.CHOICE_REFUSED:
                        upLoadActionRecord(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Non-nature channels, and nature channels that pass isMainChannelLoose, go straight on.
     * Otherwise permissions are checked when a promo is pending or the channel is not one that
     * skipPermission exempts. Example: nature channel, not main-loose, no promo pending, trial
     * channel gives skipPermission true, so the permission step is skipped.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            if (ChannelUtils.isMainChannelLoose(this)) {
                handleActivityResult();
            } else {
                if (ConfigManager.getInstance().isPromoPending() || !skipPermission()) {
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (MustCheckPermissionActivity.needRequestPermission(this)) {
                        // From here startup continues only via onActivityResult, and only on
                        // RESULT_OK.
                        startActivityForResult(new Intent(this, MustCheckPermissionActivity.class), REQUEST_PERMISSTION);
                    } else {
                        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        handleActivityResult();
                    }
                } else {
                    // 跳过权限申请
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                }
            }
        }
    }

    /**
     * True if any one of the four channel checks matches. Each check returns on its own, so their
     * order does not change the result.
     */
    private boolean skipPermission() {
        if (ChannelUtils.isTrialChannel(this)) {
            return true;
        }
        if (ChannelUtils.isPartnerChannel(this)) {
            return true;
        }
        if (ChannelUtils.isBlockedChannel(this)) {
            return true;
        }
        if (ChannelUtils.isSpecialChannel(this)) {
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // A null or empty scheme adds no extra, so MainActivity sees no launch target.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Closes the launch screen so Back from MainActivity does not return here; the finish
        // override also turns off the transition.
        finish();
    }

    private void upLoadActionRecord(int type) {
        // Sends the privacy-choice code (0, 1 or 2) through the main service.
        ServiceLocator.getInstance().getMainService().postWithType(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already roots this task and the intent carries the decoded
        // category and action, this instance closes at once rather than repeating startup in front
        // of the running app.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // The parser returns an empty string rather than null when the intent holds nothing
        // usable.
        scheme = PushIntentParser.getInstance().extractScheme(getIntent());

        checkPrivacyAgreement();
    }

    /**
     * Activation is awaited, with a callback, when the preference key is missing or its date has
     * expired. Otherwise activation is started without a callback and MainActivity opens right
     * away.
     */
    private void handleActivityResult() {
        if(!ConfigManager.getInstance().hasPrefKey() || ConfigManager.getInstance().isDateExpired()) {
            deviceActivate(new DeviceActivateCallback() {
                @Override
                public void onSuccess() {
                    // Both branches end in gotoMainActivity. When tryMarkOnce fails, the ecpm
                    // upload runs on a worker thread. When it succeeds, a flag is committed and a
                    // reward event is posted instead.
                    if(!ConfigManager.getInstance().tryMarkOnce()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Kept off the main thread because upLoadEcpm sleeps in a polling loop.
                        MainThreadHandler.runOnWorkerThread(this::uploadEcpmInBackground);
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PreferenceHelper sharedPreferences = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
                        sharedPreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        sharedPreferences.commit2();
                        RewardAdLoader.getInstance().postRewardEvent(false);
                    }
                    gotoMainActivity();
                }

                private void uploadEcpmInBackground() {
                    upLoadEcpm();
                }

                @Override
                public void onFailure() {
                    // The dialog is posted to the main thread because the activation result may
                    // not arrive there.
                    MainThreadHandler.runOnMainThread(this::showFailDialog);
                }

                private void showFailDialog() {
                    LaunchAppFailDialog failDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                    // No dialog is shown on an activity that is already finishing.
                    if (!isFinishing()) {
                        failDialog.show();
                    }
                }

                // The dialog's action restarts the whole app, so startup begins again from this
                // activity.
                private static void relaunchApp() {
                    AppUtils.relaunchApp(true);
                }
            });
        } else {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With a null callback, the activation result only updates ConfigManager; navigation
            // does not wait for it.
            deviceActivate(null);
            gotoMainActivity();
        }
    }

    /**
     * Sends activate with 1 when the permission check passes and 2 otherwise. On response code 200
     * it reports the channel, stores the nature flag and attribution count, then calls onSuccess.
     * Any other code calls onFailure. A null callback is allowed in both branches.
     */
    private void deviceActivate(DeviceActivateCallback callback) {
        // 1：已授权，2：未授权
        int hasPermission;
        if (PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            hasPermission = 1;
        } else {
            hasPermission = 2;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (hasPermission == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The application proxy may be null, in which case analytics is not started.
        MainAppInit mainAppInit = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (mainAppInit != null) {
            mainAppInit.startAnalytics();
        }
        //设备激活
        DeviceActivateManager.getInstance().activate(hasPermission, new com.telmeno.core.deviceActivate.DeviceActivateListener() {
            @Override
            public void onActivated(DeviceActivateBean deviceActivateBean) {
                if (deviceActivateBean.code == 200) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                    try {
                        // Errors from the post are caught so the stored settings and the callback
                        // still run.
                        ServiceLocator.getInstance().getMainService().postWithValue(deviceActivateBean.activityChannel, response -> {}, error -> {});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stored before the callback, so the success path already sees the new values.
                    ConfigManager.getInstance().setPrefEnabled(deviceActivateBean.isNature());
                    ConfigManager.getInstance().setPrefInt(deviceActivateBean.attributionCount);

                    if(callback != null) {
                        callback.onSuccess();
                    }

                } else {
                    //激活失败
                    if(callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });

        // Runs right after the request is sent, not after its result, so it reads the manager's
        // nature state as it stands at that moment.
        if (isNatureChannel()) {
            CacheManager.getInstance().prepare();
        }

    }

    /**
     * Polls a stored amount every 50 ms until it appears or AppConfig.retryLimit attempts pass, so
     * a limit of N bounds the wait to about N×50 ms. A valid amount loads the reward ad. An empty
     * or sentinel amount commits a flag instead. Last, an empty amount dismisses the ad, and a
     * non-empty one finishes it with its validity.
     */
    private void upLoadEcpm() {
        PreferenceHelper sharedPreferences = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        String cpmAmount = sharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int count = 0;
        // 等待缓存值写入
        while (TextUtils.isEmpty(cpmAmount) && count < AppConfig.retryLimit) {
            try {
                Thread.sleep(50);
                cpmAmount = sharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{4, -53, 76, -6, 68, -53, 75, -49, 69, -49, 70, -34, 21}, new byte[]{}) + cpmAmount);
                count++;
            } catch (Exception e) {
                e.printStackTrace();
                sharedPreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                sharedPreferences.commit2();
                RewardAdLoader.getInstance().finishAd(false, false);
            }
        }

        // A non-empty amount equal to the decoded sentinel counts as invalid. For example, it sets
        // the flag and then calls finishAd(false, false).
        boolean invalid = cpmAmount.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cpmAmount) && !invalid) {
            RewardAdLoader.getInstance().loadAd(cpmAmount);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cpmAmount);
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cpmAmount);
            sharedPreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            sharedPreferences.commit2();// 提交数据
        }
        // Only a value still empty after polling dismisses the ad. Any non-empty value, valid or
        // not, goes through finishAd.
        if (TextUtils.isEmpty(cpmAmount)) {
            RewardAdLoader.getInstance().dismissAd();
        } else {
            RewardAdLoader.getInstance().finishAd(!invalid, false);
        }
    }

    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // 不启用动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and any result other than RESULT_OK, leave startup
        // stopped on this screen.
        if (requestCode == REQUEST_PERMISSTION) {
            if (resultCode == Activity.RESULT_OK) {
                handleActivityResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Reported after the default back handling, which normally finishes this activity.
        StatsEventReporter.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
