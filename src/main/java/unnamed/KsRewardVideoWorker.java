/*
 * Adapts a KsAdSDK reward video ad to the adcore loader framework inherited from KsAbstractLoader.
 * requestAd hands the load to runIfSdkReady, and the load keeps the first ad the SDK returns in
 * rewardVideoAd; an error or an empty result calls loadNext and records the failure through
 * loadFailStat. doShow later plays that stored ad in the given Activity and routes each SDK
 * playback callback to the shared adListener and to the inherited statistics bean. Show monitoring
 * through AdActionControl is keyed by monitorKey: it starts just before showRewardVideoAd and
 * stops when playback starts or reports an error. doShow and getAdvertisersInformation both depend
 * on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoWorker extends KsAbstractLoader {

    /**
     * Per-instance monitor key, built in the constructor. doShow passes it to startMonitor, and
     * the play-start and play-error callbacks pass it to stopMonitor, so all three calls must use
     * this same value.
     */
    private String monitorKey;
    /**
     * Holds one decoded entry added in the constructor and is passed with monitorKey to
     * startMonitor. Nothing in this class changes it afterwards.
     */
    private ArrayList<String> monitorKeys;

    public KsRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParam, String belongPositionId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParam, belongPositionId);
        // Both numbers are appended as decimal text, not added, because the left operand is
        // already a String. For example, position type 3 and hash code 12345 append "312345" to
        // the decoded prefix, so workers for the same position type get different keys as long as
        // their hash codes differ.
        monitorKey = StringDecoder.decode(new byte[]{ (byte)0x83, (byte)0xA5, (byte)0xA6, (byte)0x8C, (byte)0xC7, (byte)0x96, (byte)0x86, (byte)0x8E, (byte)0x9C, (byte)0x81, (byte)0x3A, (byte)0xEF, (byte)0xA2, (byte)0xB6, (byte)0x8B, (byte)0x83, (byte)0x94, }, new byte[]{ (byte)0x15, (byte)0x05, (byte)0x09, (byte)0x12, (byte)0x18, (byte)0x04, (byte)0x16, (byte)0x11, }) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{ (byte)0x34, (byte)0xEE, (byte)0x8A, (byte)0x48, (byte)0xE6, (byte)0x33, (byte)0x37, (byte)0xC9, (byte)0xEB, (byte)0x3F, (byte)0xD0, (byte)0x2E, (byte)0x81, (byte)0x4E, (byte)0xD7, }, new byte[]{ (byte)0x0F, (byte)0xF4, (byte)0x86, (byte)0x70, (byte)0xB2, (byte)0x47, (byte)0x54, (byte)0x83, }));
    }

    /**
     * Stays null until onRewardVideoAdLoad receives a usable list. doShow checks for null, but
     * getAdvertisersInformation dereferences it directly, so that method needs a successful load
     * first.
     */
    private KsRewardVideoAd rewardVideoAd;


    /**
     * Starts a load and returns without a result. The outcome arrives later through the listener
     * registered in getBidToken, as either loadNext plus loadFailStat or adListener.onAdLoaded.
     */
    @Override
    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        runIfSdkReady(() -> {
            // getBidToken is passed to the parent's runIfSdkReady as a callback instead of being
            // called directly here.
            getBidToken();
        });
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Issues the reward video load request with the scene from buildScene() and handles the three
     * SDK result callbacks in an anonymous listener.
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            // Load error path. It logs the SDK code and message, calls loadNext, and then records
            // the same code and message through loadFailStat, joined by the decoded separator that
            // the log line also uses.
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{ (byte)0xF7, (byte)0x60, (byte)0x58, (byte)0x7E, (byte)0x18, (byte)0x5E, (byte)0x59, (byte)0xD2, (byte)0x86, (byte)0x37, (byte)0xA5, }, new byte[]{ (byte)0xB2, (byte)0x14, (byte)0x3E, (byte)0x11, (byte)0x6C, (byte)0x39, (byte)0x37, (byte)0xB6, }) + code + StringDecoder.decode(new byte[]{ (byte)0x77, (byte)0xC8, (byte)0x6E, (byte)0x86, (byte)0x84, }, new byte[]{ (byte)0x16, (byte)0xAE, (byte)0x01, (byte)0xEA, (byte)0xE0, (byte)0x0F, (byte)0x86, (byte)0x7A, }) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{ (byte)0x77, (byte)0xC8, (byte)0x6E, (byte)0x86, (byte)0x84, }, new byte[]{ (byte)0x16, (byte)0xAE, (byte)0x01, (byte)0xEA, (byte)0xE0, (byte)0x0F, (byte)0x86, (byte)0x7A, }) + msg);
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1693278747755L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This result callback does nothing; only onRewardVideoAdLoad picks the ad and
            // notifies the listener.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1693278747755L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{ (byte)0xD4, (byte)0xCC, (byte)0xF8, (byte)0x77, (byte)0x2E, (byte)0xCE, (byte)0x1B, (byte)0x96, (byte)0xAB, (byte)0xF2, (byte)0x01, }, new byte[]{ (byte)0x9D, (byte)0xA9, (byte)0x88, (byte)0x18, (byte)0x47, (byte)0xA5, (byte)0x77, (byte)0xF6, }));
                // Treats a null list, an empty list or a null first element alike, as a load
                // failure with one fixed decoded message. Any of the three skips the assignment,
                // so rewardVideoAd keeps its earlier value.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{ (byte)0xFB, (byte)0x7B, (byte)0xBE, (byte)0xD7, (byte)0xA4, (byte)0xFE, (byte)0x4F, (byte)0x96, (byte)0x16, (byte)0x76, (byte)0xCD, (byte)0xD8, (byte)0x96, (byte)0x31, (byte)0x20, (byte)0x27, (byte)0x17, (byte)0xBC, (byte)0x70, (byte)0x22, (byte)0x9B, (byte)0x11, (byte)0x4B, (byte)0x39, (byte)0xBA, }, new byte[]{ (byte)0x94, (byte)0x1A, (byte)0xEF, (byte)0xAF, (byte)0x9E, (byte)0xE8, (byte)0x25, (byte)0xB2, }));
                } else {
                    // Only index 0 is kept. With three ads in the list, the second and third are
                    // ignored.
                    rewardVideoAd = adList.get(0);
                    // Runs before onAdLoaded, so whatever applyPlacementInfo records from the
                    // media extra info is already set when the listener is notified.
                    applyPlacementInfo(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1693278747755L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Always returns true for this worker, without depending on the loaded ad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports this source as a video ad to the parent loader.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Plays the stored ad in the activity after wiring its callbacks. When there is no loaded ad,
     * the SDK says the ad is not enabled, or activity is null, it reports code -500 with a null
     * message and starts no monitor.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // A new interaction listener is set on each doShow call, replacing any listener set on
            // this ad earlier. It is set before showRewardVideoAd so callbacks from the show reach
            // it.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The isClickSame result goes into the statistics bean before onAdClicked,
                        // and only when there is a listener to notify.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 关闭激励视频页面回调
                 */
                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Each time the page closes, this calls onRewardFinish and then
                        // onAdClosed, in that order, whether or not onRewardVerify fired earlier.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 视频错误回调
                 * @param what 错误码
                 * @param extra 扩展错误码
                 */
                @Override
                public void onVideoPlayError(int what, int extra) {
                    long startTime = System.currentTimeMillis();
                    // Ends the monitor that doShow started, so a failed playback does not leave it
                    // running. The boolean result is ignored here, unlike in onVideoPlayStart.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{ (byte)0xD2, (byte)0xAF, (byte)0x44, (byte)0x74, (byte)0xBD, (byte)0x39, (byte)0x53, (byte)0x39, (byte)0x8D, (byte)0x4E, (byte)0x05, (byte)0xA1, (byte)0xAE, }, new byte[]{ (byte)0x8E, (byte)0xC5, (byte)0xA0, (byte)0x18, (byte)0xCA, (byte)0x16, (byte)0x56, (byte)0x74, }) + what + StringDecoder.decode(new byte[]{ (byte)0xEA, (byte)0x2C, (byte)0xDC, (byte)0xEF, (byte)0xCA, (byte)0x01, (byte)0x9D, (byte)0x92, (byte)0xE9, (byte)0xEA, (byte)0xB5, (byte)0xD0, }, new byte[]{ (byte)0x95, (byte)0x43, (byte)0xBD, (byte)0x8F, (byte)0xA4, (byte)0x7D, (byte)0xF8, (byte)0xA0, }) + extra);
                    showFailStat(what+StringDecoder.decode(new byte[]{ (byte)0xEA, (byte)0x2C, (byte)0xDC, (byte)0xEF, (byte)0xCA, (byte)0x01, (byte)0x9D, (byte)0x92, (byte)0xE9, (byte)0xEA, (byte)0xB5, (byte)0xD0, }, new byte[]{ (byte)0x95, (byte)0x43, (byte)0xBD, (byte)0x8F, (byte)0xA4, (byte)0x7D, (byte)0xF8, (byte)0xA0, }) +extra);
                    // what becomes the error code and the decoded separator plus extra becomes the
                    // message. For what 1 and extra -2, the code is 1 and the message ends in
                    // "-2".
                    notifyShowFailed(what,StringDecoder.decode(new byte[]{ (byte)0xEA, (byte)0x2C, (byte)0xDC, (byte)0xEF, (byte)0xCA, (byte)0x01, (byte)0x9D, (byte)0x92, (byte)0xE9, (byte)0xEA, (byte)0xB5, (byte)0xD0, }, new byte[]{ (byte)0x95, (byte)0x43, (byte)0xBD, (byte)0x8F, (byte)0xA4, (byte)0x7D, (byte)0xF8, (byte)0xA0, }) + extra);
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 视频播放完成回调
                 */
                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Playback reaching its end only triggers onVideoFinish. Closing and
                        // reward are reported by their own callbacks.
                        adListener.onVideoFinish();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 视频跳过回调
                 * @param playDuration 视频播放时间
                 */
                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // playDuration is not forwarded; the listener learns only that the video
                        // was skipped.
                        adListener.onSkippedVideo();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 视频播放开始回调
                 */
                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{ (byte)0xFF, (byte)0xB5, (byte)0x1D, (byte)0x78, (byte)0x1B, (byte)0xF8, (byte)0x05, (byte)0xAA, (byte)0xE9, (byte)0x47, (byte)0xE6, (byte)0xB6, (byte)0x5C, }, new byte[]{ (byte)0x89, (byte)0xE1, (byte)0x6C, (byte)0x19, (byte)0x75, (byte)0x8C, (byte)0xCF, (byte)0xB8, }));

                    // Closes the monitor opened just before showRewardVideoAd, and keeps
                    // stopMonitor's boolean result as the bean's isShowWithView flag.
                    boolean isMonitor = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isMonitor);

                    // Saves the placement request id under a decoded tag. The returned boolean is
                    // stored as isSameResource, and both flags are in the bean before onAdShowed
                    // runs.
                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{ (byte)0xFC, (byte)0xE2, (byte)0xA2, }, new byte[]{ (byte)0x93, (byte)0x97, (byte)0xCF, (byte)0xCC, (byte)0xC3, (byte)0x2E, (byte)0xF8, (byte)0xF5, }), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResource);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 广告奖励达成回调
                 */
                @Override
                public void onRewardVerify() {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{ (byte)0x3F, (byte)0xD1, (byte)0x6E, (byte)0x17, (byte)0x35, (byte)0xCC, (byte)0x6B, (byte)0x02, (byte)0x70, (byte)0x95, (byte)0xB3, (byte)0x50, }, new byte[]{ (byte)0x4E, (byte)0xB0, (byte)0x0F, (byte)0x63, (byte)0x41, (byte)0xBF, (byte)0x02, (byte)0x67, }));
                    if (adListener != null) {
                        // Reward verification is forwarded as onStimulateSuccess; there is no
                        // per-step detail.
                        adListener.onStimulateSuccess();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 分步骤激励视频广告奖励达成回调
                 *
                 * @param stepIndex 当前奖励给到第几步
                 * @param totalStep 奖励总共的步骤
                 */
                @Override
                public void onRewardStepVerify(int stepIndex, int totalStep) {
                    // Step rewards are not forwarded to the listener.
                    long startTime = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(int rewardType) {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{ (byte)0xA6, (byte)0x3D, (byte)0x35, (byte)0xED, (byte)0xF9, (byte)0x49, }, new byte[]{ (byte)0xCB, (byte)0x78, (byte)0x4C, (byte)0x9D, (byte)0x9B, (byte)0x08, (byte)0xC8, (byte)0x73, }) + rewardType);
                    // Only rewardType 1 reaches the listener, as onAdExtraReward with a new
                    // default ExtraRewardInfo, and only when adListener implements IAdListener2.
                    // Every other type is logged as a warning and dropped.
                    if (rewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            IAdListener2 listener = (IAdListener2) adListener;
                            listener.onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        LogUtils2.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{ (byte)0x76, (byte)0x5C, (byte)0xEA, (byte)0x22, (byte)0xE2, (byte)0xEB, }, new byte[]{ (byte)0x1A, (byte)0x2F, (byte)0x8E, (byte)0x41, (byte)0xC3, (byte)0x86, (byte)0x0A, (byte)0x95, }) + rewardType + StringDecoder.decode(new byte[]{ (byte)0x5A, (byte)0x56, (byte)0x98, (byte)0x51, (byte)0x7D, (byte)0x77, (byte)0xBA, (byte)0x1B, }, new byte[]{ (byte)0xEF, (byte)0x29, (byte)0xF4, (byte)0x22, (byte)0x49, (byte)0x13, (byte)0xD4, (byte)0x7B, }));
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1693278747755L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
            // Builds the play config with landscape display turned off.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0 keeps the SDK default, 1 mutes the video
            if (mutedConfig != 0) {
                // Sound is enabled for any nonzero value other than 1. For example, 2 gives
                // setVideoSoundEnable(true) and 1 gives false.
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // Monitoring starts immediately before the show call, so the play-start or play-error
            // callback can stop it with the same monitorKey.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            notifyShowFailed(-500, null);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show failure in the richest form the listener supports: IAdListener2 receives an
     * ErrorInfo with the code and message, and a plain IAdListener gets onAdShowFailed with no
     * details. A null adListener is silently skipped.
     */
    protected void notifyShowFailed(int errCode, String message) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof com.telmeno.core.adcore.core.IAdListener2) {
                com.telmeno.core.adcore.core.IAdListener2 listener = (com.telmeno.core.adcore.core.IAdListener2) adListener;
                listener.onAdShowFailed(new ErrorInfo(errCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reads the ad's AdInfo from a private field of the concrete rewardVideoAd class, whose name
     * is a decoded string, by making that field accessible through reflection. A missing field, a
     * value that is not an AdInfo or a null rewardVideoAd throws, which the declared Throwable
     * passes on to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{ (byte)0xBE, (byte)0x5A, (byte)0xAB, (byte)0xC3, (byte)0x10, (byte)0x8D, (byte)0x63, (byte)0x84, (byte)0xB7, (byte)0x4B, (byte)0x11, }, new byte[]{ (byte)0xDE, (byte)0x2E, (byte)0xCD, (byte)0xA1, (byte)0x35, (byte)0xE5, (byte)0x10, (byte)0x9F, }));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747756L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


}
