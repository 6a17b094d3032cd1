/*
 * Loads a rewarded ad, reports the ad's source, eCPM, type and ID to the server, and tells
 * subscribers the result through a sticky RewardEvent. loadAd first tries a debug path that builds
 * an ad from a debug eCPM value. Otherwise it replaces any previous AdWorker and waits for that
 * worker's listener. A loaded ad goes to reportAd, and every failure or report outcome handled
 * here ends in finishAd or postRewardEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.business.statistics.StatsEventReporter;
import com.syvetor.main.debug.DebugSettings;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励广告接口类
 */
public class RewardAdLoader {
    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static RewardAdLoader instance;

    public AdWorker adWorker;

    private RewardAdLoader() {
    }

    /**
     * Creates one shared loader lazily, so all callers share the adWorker field.
     */
    public static RewardAdLoader getInstance() {
        if (instance == null) {
            synchronized (RewardAdLoader.class) {
                if (instance == null) {
                    instance = new RewardAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the feature switch is on and the debug value is non-empty, differs
     * from a decoded sentinel and parses as a number. The built ad is then reported at once and
     * loadAd skips the real request. A non-numeric value logs a warning and returns false, so the
     * normal load goes ahead.
     */
    private boolean tryDebugAd() {
        if (FeatureSwitch.isEnabled()) {
            String debug = DebugSettings.getDebugAdValue();
            if (!TextUtils.isEmpty(debug) && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(debug)) {
                com.telmeno.core.adcore.ad.data.LoadedAdInfo adInfo = new com.telmeno.core.adcore.ad.data.LoadedAdInfo();
                adInfo.setSourceName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                adInfo.setAdSourceType(AdSourceType.REWARD_VIDEO);
                adInfo.setAdId(StringDecoder.decode(new byte[] {}, new byte[] {}));
                try {
                    adInfo.setEcpm(Double.parseDouble(debug));
                } catch (NumberFormatException e) {
                    LogUtils.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return false;
                }
                reportAd(adInfo);
                return true;
            }
        }
        return false;
    }

    public void loadAd(String source) {
        LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        if (tryDebugAd()) {
            return;
        }

        // Destroys the previous worker first, so only one ad request is held at a time.
        releaseAdWorker();
        adWorker = new AdWorker(AppHelper.getApplication(), new SceneAdRequest(source), null, new IAdListener() {
            @Override
            public void onAdFailed(String errorInfo) {
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                finishAd(true, false);
            }

            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A later loadAd may already have released the shared field, so a missing worker
                // or missing ad info counts as a failed ad.
                if (adWorker == null) {
                    finishAd(true, false);
                    return;
                }
                com.telmeno.core.adcore.ad.data.LoadedAdInfo adInfo = adWorker.getLoadedAdInfo();
                if (adInfo == null) {
                    finishAd(true, false);
                    return;
                }
                reportAd(adInfo);
            }

            // The show, click, close and video callbacks do nothing here; the reward result comes
            // only from the report path.
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        // load is called after the field is assigned, so listener callbacks can read adWorker.
        adWorker.load();
    }

    /**
     * 上报广告
     */
    private void reportAd(com.telmeno.core.adcore.ad.data.LoadedAdInfo adInfo) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getSourceName());
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getEcpm());
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getAdSourceType());
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getAdId());
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + body.toString());
            // With an empty access token, the ad data is sent and the result waits for the
            // response. With a token present, no request is made and a failed reward event is
            // posted at once.
            if (TextUtils.isEmpty(ServiceLocator.getInstance().getAccountService().getAccessToken())) {
                ApiRequester.getInstance().requestWithTimeout(body, res -> onReportSuccess(res), err -> onReportError(err));
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                postRewardEvent(false);
            }
        } catch (Exception e) {
            // Any error while building or sending the body still ends the ad as failed, so
            // subscribers get an event.
            e.printStackTrace();
            finishAd(true, false);
        }
    }

    private void onReportSuccess(JSONObject response) {
        LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(AppHelper.getApplication());
        // The flag is committed before finishAd runs, so it is already stored when subscribers
        // react to the successful event.
        preferenceHelper.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
        preferenceHelper.commit2();

        finishAd(true, true);
    }

    private void onReportError(VolleyError error) {
        LogUtils.error(StringDecoder.decode(new byte[] {}, new byte[] {}), error);
        finishAd(true, false);
    }

    /**
     * 完成广告
     */
    public void finishAd(boolean show, boolean complete) {
        // complete goes into the event, while show goes only to the stats report; every caller in
        // this class passes true for show.
        postRewardEvent(complete);
        StatsEventReporter.reportStage5_1(show);
    }

    /**
     * 中断广告
     */
    public void dismissAd() {
        postRewardEvent(false);
        StatsEventReporter.reportStage5_2(false);
    }

    /**
     * 提交奖励事件
     */
    public void postRewardEvent(boolean result) {
        LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + result);
        // Because the event is sticky, EventBus keeps the latest RewardEvent, and a sticky
        // subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new RewardEvent(result));
    }

    private void releaseAdWorker() {
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
