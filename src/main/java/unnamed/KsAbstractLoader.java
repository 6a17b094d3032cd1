/*
 * Loads an ad through KsAdSDK, either directly via doLoad or after a server-side bidding round. In
 * bidding mode, loadAfterInit asks the SDK load manager for a bid token, using a scene from
 * buildScene, and sends that token through KuaiShouBiddingClient. On a usable first bid it
 * rewrites that bid's price and win-notice URL, stores the response as JSON in bidResponse, and
 * reports the bid; later buildScene calls attach bidResponse to the scene. Every failure path goes
 * through reportFailureAsync, which runs onLoadFailed on the main thread to move to the next
 * loader, record the failure and send a loss notice. Win and loss notices fill URL templates and
 * send them with NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply doLoad, which only the non-bidding path calls here. In bidding mode this class
 * itself stops after reportBidSuccess.
 */
public abstract class KsAbstractLoader extends AdLoader {
    /**
     * Value placed into the loss-notice URL when the source type of adLoader equals one specific
     * decoded value; any other source type gets TYPE_OTHER.
     */
    private static final int TYPE_PRIMARY = 1;
    private static final int TYPE_OTHER = 2;
    /**
     * JSON form of the adjusted bid response, written only in the successful bidding callback and
     * read by buildScene. It stays null until a bid succeeds, so the scene built for the token
     * request carries no bid response on a first load.
     */
    protected String bidResponse;


    public KsAbstractLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Bidding needs a token first. getBidToken returns null when the SDK load manager is
        // missing, and that case is handled like an empty token: failure code 504, and the bidding
        // client is never called.
        if ( isBiddingMode()) {
            String token = getBidToken();
            if (TextUtils.isEmpty(token)) {
                reportFailureAsync(String.valueOf(504),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1693278747754L) {
                    byte[] mask = new byte[]{};
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
                }
                return;
            }
            // The request is asynchronous and loadAfterInit returns right after issuing it. Its
            // outcome is reported only from these callbacks, and their failures always pass
            // through reportFailureAsync.
            KuaiShouBiddingClient.getInstance().requestBidding(token, positionId, ip, new ResponseCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onError(String errorMessage) {
                    long startTime = System.currentTimeMillis();
                    // A transport-level failure is reported as code 510 with the client's own
                    // error message.
                    reportFailureAsync(String.valueOf(510), errorMessage);

                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1693278747754L) {
                        byte[] mask = new byte[]{};
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
                    }
                }

                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = resp.getKsOriginResponse();
                    String code = String.valueOf(originResponse.getResult());
                    String message = originResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = originResponse.getAdBidsList();
                    // A result code other than 1 or an empty bid list counts as a failed bid. It
                    // is reported with the response's own result code and error message, and a
                    // decoded default message is used when the error message is empty.
                    if (originResponse.getResult() != 1 || adBids.isEmpty() || TextUtils.isEmpty(String.valueOf(adBids.get(0).getBidEcpm()))) {
                        if (TextUtils.isEmpty(code)) {
                            code = String.valueOf(512);
                        }
                        if (TextUtils.isEmpty(message)) {
                            byte[] mask = new byte[]{};
                            message = StringDecoder.decode(new byte[]{}, mask);
                        }
                        long startReport = System.currentTimeMillis();
                        reportFailureAsync(code, message);

                        long endReport = System.currentTimeMillis();
                        long costReport = endReport - startReport;
                        if (costReport > 1693278747754L) {
                            byte[] mask = new byte[]{};
                            System.out.println(costReport + StringDecoder.decode(new byte[]{}, mask));
                        }

                        long endOuter = System.currentTimeMillis();
                        long costOuter = endOuter - startTime;
                        if (costOuter > 1693278747754L) {
                            byte[] mask = new byte[]{};
                            System.out.println(costOuter + StringDecoder.decode(new byte[]{}, mask));
                        }
                        return;
                    }
                    // Only the first bid is used. Its ecpm value is put into the win-notice URL
                    // template; for example, ecpm 1500 replaces the placeholder with "1500". An
                    // empty URL is left as it is.
                    KuaiShouS2SBiddingBean.AdBids adBid = adBids.get(0);
                    String nurl = adBid.getWinNoticeUrl();
                    long price = adBid.getEcpm();
                    if (!TextUtils.isEmpty(nurl)) {
                        byte[] mask = new byte[]{};
                        nurl = nurl.replace(StringDecoder.decode(new byte[]{}, mask), String.valueOf(price));
                    }
                    // Protobuf messages are immutable, so the response is rebuilt through
                    // toBuilder. Bid 0 gets bidEcpm set to its ecpm and the filled win-notice URL,
                    // and the result is printed to JSON with JsonFormat so buildScene can pass it
                    // to the SDK.
                    try {
                        KuaiShouS2SBiddingBean.KsOriginResponse bidResp = originResponse
                                .toBuilder()
                                .setAdBids(0,
                                        originResponse
                                                .getAdBids(0)
                                                .toBuilder()
                                                .setBidEcpm(price)
                                                .setWinNoticeUrl(nurl)
                                                .build()
                                )
                                .build();
                        bidResponse = JsonFormat.printToString(bidResp);

                        // Divides the ecpm by 100 for the reported price; for example, ecpm 1500
                        // gives 15.0. The bid is reported with the filled win URL and the bid's
                        // raw loss-notice URL.
                        Double cent = 1.0 * adBid.getEcpm() / 100.0;
                        long startReport = System.currentTimeMillis();
                        reportBidSuccess(bidResponse, cent, nurl, adBid.getLossNoticeUrl());

                        long endReport = System.currentTimeMillis();
                        long costReport = endReport - startReport;
                        if (costReport > 1693278747754L) {
                            byte[] mask = new byte[]{};
                            System.out.println(costReport + StringDecoder.decode(new byte[]{}, mask));
                        }
                    }
                    catch (Exception e) {
                        byte[] mask = new byte[]{};
                        reportFailureAsync(String.valueOf(512),
                                StringDecoder.decode(new byte[]{}, mask));
                    }

                    long endOuter = System.currentTimeMillis();
                    long costOuter = endOuter - startTime;
                    if (costOuter > 1693278747754L) {
                        byte[] mask = new byte[]{};
                        System.out.println(costOuter + StringDecoder.decode(new byte[]{}, mask));
                    }
                }
            });
        }
        else {
            // Without bidding, the subclass load runs directly on the calling thread and no token
            // or bid response is involved.
            doLoad();
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    /**
     * Runs the given work synchronously only when the SDK load manager exists. Otherwise the
     * runnable is skipped, control moves to the next loader, and a failure stat is recorded, so
     * callers must not expect the runnable to run.
     */
    protected void runIfSdkReady(Runnable runG) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            byte[] mask = new byte[]{};
            loadFailStat(StringDecoder.decode(new byte[]{}, mask));
        }
        else {
            runG.run();
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Does nothing while winNoticeTemplate is null. Two placeholders are replaced, one with
        // getEcpmByProperty and one with sourceCode, before a fire-and-forget request is sent.
        if (winNoticeTemplate != null) {
            byte[] mask = new byte[]{};
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, mask), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            byte[] mask2 = new byte[]{};
            String url = winNoticeTemplate.replace(StringDecoder.decode(new byte[]{}, mask2), String.valueOf(getEcpmByProperty())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceCode));
            byte[] mask3 = new byte[]{};
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, mask3), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The result only reaches the two handlers below, which log it. Neither success nor
            // failure changes any loader state.
            NetRequest request = (NetRequest) NetRequest.builder(AdCoreConfig.getApplication()).url(url).success((response)-> {
                this.onWinNoticeSuccess(response);
            }).fail((error)-> {
                this.onWinNoticeError(error);
            }).build();
            request.send();
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    /**
     * Logs only; a successful win notice has no further effect.
     */
    private void onWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        byte[] mask = new byte[]{};
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, mask), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask2 = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask2));
        }
    }

    /**
     * Logs only. The error is not retried or reported as a load failure.
     */
    private void onWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        byte[] mask = new byte[]{};
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, mask), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask2 = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask2));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Skipped while lossNoticeTemplate is null. When it is set, adLoader and its source type
        // must be non-null, or the equals calls below throw NullPointerException.
        if (lossNoticeTemplate != null) {
            String sourceType = adLoader.getSource().getSourceType();
            int type = TYPE_OTHER;
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = TYPE_PRIMARY;
            }
            // The default reason is kept for TYPE_PRIMARY. For TYPE_OTHER it is replaced by one of
            // three reasons keyed to specific source types, or by a fallback reason for any other
            // type.
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (type == TYPE_OTHER) {
                byte[] m1 = new byte[]{};
                byte[] m2 = new byte[]{};
                byte[] m3 = new byte[]{};
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, m1))) {
                    reason = StringDecoder.decode(new byte[]{}, m2);
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, m3))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            byte[] m4 = new byte[]{};
            byte[] m5 = new byte[]{};
            byte[] m6 = new byte[]{};
            // Three placeholders are filled in order: bidPrice, the type number (1 or 2), and the
            // chosen reason. onLoadFailed also calls this method, so a failed bid sends a loss
            // notice whenever the template is set.
            String url = lossNoticeTemplate.replace(StringDecoder.decode(new byte[]{}, m4), String.valueOf(bidPrice))
                    .replace(StringDecoder.decode(new byte[]{}, m5), String.valueOf(type))
                    .replace(StringDecoder.decode(new byte[]{}, m6), reason);
            byte[] m7 = new byte[]{};
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, m7), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeTemplate);
            byte[] m8 = new byte[]{};
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, m8), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest request = (NetRequest) NetRequest.builder(AdCoreConfig.getApplication()).url(url).success((response)-> {
                this.onLossNoticeSuccess(response);
            }).fail((error)-> {
                this.onLossNoticeError(error);
            }).build();
            request.send();
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    /**
     * Logs only; the loss notice outcome does not affect loading.
     */
    private void onLossNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        byte[] mask = new byte[]{};
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, mask), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask2 = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask2));
        }
    }

    /**
     * Logs only. A failed loss notice is neither retried nor reported.
     */
    private void onLossNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        byte[] mask = new byte[]{};
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, mask), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask2 = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask2));
        }
    }

    /**
     * ECPM calculation is claimed only for bidding loaders, because only they get a price from the
     * bid response.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = isBiddingMode();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
        return result;
    }

    /**
     * Posts the failure to the main thread and returns at once, so bidding callbacks can end
     * straight after calling it. The code and message are captured by the lambda at posting time.
     */
    private void reportFailureAsync(String code, String message) {
        long startTime = System.currentTimeMillis();
        MainThreadHandler.runOnMainThread(() -> onLoadFailed(code, message));

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    /**
     * Runs on the main thread. If the loader has already timed out, nothing is done, which avoids
     * a second loadNext, duplicate stats and an extra loss notice.
     */
    private void onLoadFailed(String code, String message) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1693278747754L) {
                byte[] mask = new byte[]{};
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
            }
            return;
        }

        // 加载下一个广告
        loadNext();
        byte[] mask2 = new byte[]{};
        // The failure stat joins the code and the message with a decoded separator; for example,
        // code 510 and a client message form a single string.
        loadFailStat(code + StringDecoder.decode(new byte[]{}, mask2) + message);
        // 发送竞价失败通知
        sendLossNotice();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    /**
     * positionId must parse as a long, or Long.parseLong throws NumberFormatException. Two
     * reward-callback entries are always added. The bid response is attached only when one has
     * been stored, and the builder is returned unbuilt so callers can adjust it.
     */
    protected KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        byte[] mask = new byte[]{};
        map.put(StringDecoder.decode(new byte[]{}, mask), makeRewardCallbackUserid());
        byte[] mask2 = new byte[]{};
        map.put(StringDecoder.decode(new byte[]{}, mask2), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask3 = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask3));
        }
        return builder;
    }

    /**
     * Returns null when the SDK load manager is missing; loadAfterInit treats this the same as an
     * empty token. Otherwise the token comes from a freshly built scene.
     */
    private String getBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1693278747754L) {
                byte[] mask2 = new byte[]{};
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask2));
            }
            return null;
        }

        String result = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
        return result;
    }

    /**
     * Copies advertiser details from the SDK ad info into the statistics bean. Any Throwable from
     * fetching or casting it, including ClassCastException, is logged and treated as absent info.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            byte[] mask = new byte[]{};
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, mask));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // When an app name is present, the app name, developer name and package name are
            // recorded. Otherwise only the product name is stored as the app name. The ad
            // description is recorded in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask3 = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask3));
        }
    }

    /**
     * Copies one value from the map, under a decoded key, into the placement request id using
     * toString. A null map or a missing key leaves the current id unchanged.
     */
    protected void applyPlacementInfo(Map<String, Object> info) {
        long startTime = System.currentTimeMillis();
        if (info != null) {
            byte[] mask1 = new byte[]{};
            Object placementRequestId = info.get(StringDecoder.decode(new byte[]{}, mask1));
            if (placementRequestId != null) {
                mStatisticsAdBean.setPlacementRequestId(placementRequestId.toString());
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
    }

    /**
     * Always returns true, so client-to-server bidding is reported as supported whether or not
     * bidding mode is on.
     */
    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1693278747754L) {
            byte[] mask = new byte[]{};
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, mask));
        }
        return true;
    }
}
