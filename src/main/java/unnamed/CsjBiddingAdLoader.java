/*
 * Loads bytedance open ad SDK ads for a placement, with a server-to-server bidding path on top of
 * the base AdLoader flow. In bidding mode, loadAfterInit asks BiddingRequester for a bid using the
 * subclass's token. The response is handled on the main thread: a good bid goes to
 * handleS2sBiddingSuccess, and anything else goes to handleBidFailure. The returned adm is kept in
 * bidAdm, gets its price macro filled in loadBiddingAd, and is attached by createAdSlot to the
 * AdSlot it builds. After the auction, reportWin and reportLoss fire every notice URL stored as a
 * JSON string array in the inherited winNoticeUrls and lossNoticeUrls fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲竞价广告加载基类
 */
public abstract class CsjBiddingAdLoader extends AdLoader {

    /**
     * Ad markup from the last bid response, written in handleBidResponse whether or not the bid
     * succeeded. loadBiddingAd rewrites it with the price, and createAdSlot passes it to withBid
     * when it is non-empty.
     */
    protected String bidAdm;
    /**
     * Only read by createAdSlot, where true adds supportRenderControl to the slot; this class
     * never sets it, so subclasses decide.
     */
    protected boolean renderControlEnabled;

    protected CsjBiddingAdLoader(Context context, AdSource config, PositionConfigBean.PositionConfigItem loadConfig, IAdListener adListener, AdWorkerParams mAdWorkerParams, String mCodeId) {
        super(context, config, loadConfig, adListener, mAdWorkerParams, mCodeId);
    }

    @Override
    protected void loadBiddingAd() {
        final long mctStart = System.currentTimeMillis();
        // Scales the inherited bidPrice down by 1000 and then by 100 before it is put into the
        // markup, e.g. bidPrice 250000 gives 2.5.
        double min = bidPrice / 1000d / 100d;
        if (!AdLoaderConfig.getInstance().isSkipPriceMacro()) {
            // bidAdm must be non-null here or String.replace throws; the bid flow sets it before
            // this runs. When the config skips the price macro, the markup is left untouched and
            // only a log line is written.
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(min));
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + min + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The parent load runs after the substitution, so it sees the adm that already carries the
        // price.
        super.loadBiddingAd();
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a one-ad slot for positionId that supports deep links, with orientation 1 and reward
     * callback user id and extra data. Image size is in screen pixels, and express size is the
     * same area converted to dp.
     */
    protected AdSlot createAdSlot() {
        final long mctStart = System.currentTimeMillis();
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        final int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(1)
                ;

            // Bid parameters are applied before build(), so a subclass that overrides
            // applyBidParams changes this slot too.
            applyBidParams(builder);
            if(renderControlEnabled) {
                builder.supportRenderControl();
            }
            //传递服务端竞价结果
            if(!TextUtils.isEmpty(bidAdm)) {
                // Without an adm the slot is a plain request; with one, the SDK renders the ad
                // from the server bid.
                builder.withBid(bidAdm);
            }
            {

                // Splash ads size the slot to the banner container when it has been laid out. A
                // container with zero width or height, e.g. one not yet measured, falls back to
                // the screen size. A null container keeps the size set above.
                if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
                    ViewGroup bannerContainer = params.getBannerContainer();
                    if (bannerContainer != null) {
                        int bannerWidth = bannerContainer.getWidth();
                        int bannerHeight = bannerContainer.getHeight();
                        if (bannerWidth > 0 && bannerHeight > 0) {
                            builder.setImageAcceptedSize(bannerWidth, bannerHeight);
                            builder.setExpressViewAcceptedSize(SizeUtils.px2dp(bannerWidth), SizeUtils.px2dp(bannerHeight));
                        } else {
                            builder.setImageAcceptedSize(screenWidth, screenHeight);
                            builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                        }
                    }
                }

            }

        AdSlot build = builder.build();
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * 设置 PrimeRit 与 AdloadSeq
     */
    protected void applyBidParams(AdSlot.Builder builder) {
        // Adds the inherited targetCSJPrimeId and randomCsjSeqId to the slot only when the loader
        // config enables prime rit; otherwise the builder is left as it is and only the position
        // is logged.
        final long mctStart = System.currentTimeMillis();
        if(AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId);
            builder.setAdloadSeq(randomCsjSeqId);
        } else {
            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected TTAdNative createAdNative2() {
        final long mctStart = System.currentTimeMillis();
        TTAdNative tadNative;
        // Creates a new TTAdNative from this loader's context on every call, taken from the SDK's
        // shared ad manager.
        tadNative = TTAdSdk.getAdManager().createAdNative(context);
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tadNative;
    }

    /**
     * Always reports that this loader can calculate eCPM, whatever the bid state.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        final long mctStart = System.currentTimeMillis();
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportWin() {
        final long mctStart = System.currentTimeMillis();
        // Nothing is sent unless win URLs were stored and the loader is in bidding mode. The URLs
        // are expected as a JSON string array, the form handleBidResponse writes.
        if (null != winNoticeUrls) {
            if(isBiddingMode()) {
                List<String> winUrlList = JSON.parseArray(winNoticeUrls, String.class);
                if (null != winUrlList) {
                    for (String winUrl : winUrlList) {
                        // One request is built and fired per URL, and the loop does not wait for
                        // results; the outcome is only logged by the callbacks below.
                        NetRequest loader = (NetRequest) NetRequest.builder(AdCoreConfig.getApplication())
                                .url(winUrl)
                                .success(response -> onWinUrlReportSuccess(response))
                                .fail(error -> onWinUrlReportError(error))
                                .build();
                        loader.request();
                    }
                }
            }
        }
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Success and failure of a win notice are only logged and change no loader state.
     */
    private void onWinUrlReportSuccess(String response) {
        final long mctStart = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinUrlReportError(VolleyError error) {
        final long mctStart = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportLoss() {
        final long mctStart = System.currentTimeMillis();
        // Same guards as reportWin: stored loss URLs and bidding mode are both required.
        if(null != lossNoticeUrls) {
            if(isBiddingMode()) {

                // 按胜出方的广告源类型取上报值
                String stage = "";
                // stage stays empty when there is no winner or its source type matches none of the
                // six compared types, and the empty string is then put into the URL.
                if (winnerLoader != null) {
                    String sourceType = winnerLoader.getSource().getSourceType();
                    if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        stage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        stage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        stage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        stage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        stage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        stage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }

                // Loss URLs use the JSON string array stored from the bid response.
                List<String> lossUrlList = JSON.parseArray(lossNoticeUrls, String.class);
                if (null != lossUrlList) {
                    for (String lossUrl : lossUrlList) {
                        // Three macro replacements in order: a fixed value, then the winner's
                        // price, then the stage. For example, a winnerPrice of 12.5 appears in the
                        // URL as "12.5".
                        String lurl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        lurl = lurl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice));
                        lurl = lurl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);

                        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + stage);

                        // Each rewritten URL gets its own request; results are only logged by the
                        // loss callbacks.
                        NetRequest loader = (NetRequest) NetRequest.builder(AdCoreConfig.getApplication())
                                .url(lurl)
                                .success(response -> onLossUrlReportSuccess(response))
                                .fail(error -> onLossUrlReportError(error))
                                .build();
                        loader.request();
                    }
                }
            }
        }
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loss notice callbacks log only, under a tag built from AD_LOG_TAG plus a suffix.
     */
    private void onLossUrlReportSuccess(String response) {
        final long mctStart = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossUrlReportError(VolleyError error) {
        final long mctStart = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在服务器竞价（S2S）返回是无广告时上报lossurl
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        final long mctStart = System.currentTimeMillis();
        // The parent handling runs first; then every stored loss URL is fired with just one macro
        // replaced by a fixed value. Unlike reportLoss, no bidding-mode check, winner price or
        // stage is applied.
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossUrlList = JSON.parseArray(lossNoticeUrls, String.class);
        if (null != lossUrlList) {
            for (String lossUrl : lossUrlList) {
                // Reassigning the loop variable changes only the local string used for this
                // request, not the stored list.
                lossUrl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrl);

                NetRequest loader = (NetRequest) NetRequest.builder(AdCoreConfig.getApplication())
                        .url(lossUrl)
                        .success(response -> onUrlReportSuccess(response))
                        .fail(error -> onUrlReportError(error))
                        .build();
                loader.request();
            }
        }
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used only by the no-ad loss reports above; both outcomes are just logged.
     */
    private void onUrlReportSuccess(String response) {
        final long mctStart = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onUrlReportError(VolleyError error) {
        final long mctStart = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        final long mctStart = System.currentTimeMillis();
        // Outside bidding mode the SDK load starts at once through doLoad, and no bid request is
        // made.
        if(isBiddingMode()) {
            // An empty token fails the bid with code 504 without any network call, and the return
            // skips the request.
            if(TextUtils.isEmpty(getBidToken())) {
                dispatchBidFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long mctEnd = System.currentTimeMillis();
                if(mctEnd - mctStart > 1693278749252L) {
                    System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The request carries the token, scene id, position id and ip; the two callbacks below
            // end in either handleS2sBiddingSuccess or dispatchBidFailure.
            BiddingRequester.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, ip, new RequestCallback<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onFail(String result) {
                    final long mctStart = System.currentTimeMillis();
                    String error_msg;
                    // An empty failure text is replaced with a fixed message, and the failure is
                    // reported as code 510.
                    error_msg = TextUtils.isEmpty(result) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : result;
                    dispatchBidFailure(String.valueOf(510), error_msg);
                    long mctEnd = System.currentTimeMillis();
                    if(mctEnd - mctStart > 1693278749252L) {
                        System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp result) {
                    final long mctStart = System.currentTimeMillis();
                    // Response handling is posted to the main thread, like the failure path, so
                    // bidAdm and the success handler are updated there.
                    MainThreadHandler.runOnMainThread(() -> this.handleBidResponse(result));
                    long mctEnd = System.currentTimeMillis();
                    if(mctEnd - mctStart > 1693278749252L) {
                        System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                private void handleBidResponse(CSJS2SBiddingBean.Resp result) {
                    final long mctStart = System.currentTimeMillis();
                    // The 512 fallback applies only when the status converts to an empty string.
                    String error_code = String.valueOf(result.getStatusCode());
                    if(TextUtils.isEmpty(error_code)) {
                        error_code = String.valueOf(512);
                    }

                    // Stored before the status check, so a failed response still replaces any
                    // earlier adm.
                    bidAdm = result.getAdm();
                    // A bid counts as won only when the status equals one fixed success code and
                    // the adm is non-empty.
                    if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error_code) && !TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price goes through String.valueOf and parseDouble, so a
                            // non-numeric price throws. The catch then sets code 512 and falls
                            // through to the failure dispatch. The notice lists are turned back
                            // into JSON strings, the form reportWin and reportLoss parse.
                            double price = Double.parseDouble(String.valueOf(result.getPrice()));
                            List<String> winUrlList = result.getWinNoticeUrlList();
                            List<String> lossUrlList = result.getLossNoticeUrlList();
                            handleS2sBiddingSuccess(bidAdm, price, JSON.toJSONString(winUrlList), JSON.toJSONString(lossUrlList));
                            long mctEnd = System.currentTimeMillis();
                            if(mctEnd - mctStart > 1693278749252L) {
                                System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            error_code = String.valueOf(512);
                        }
                    }
                    String desc = result.getDesc();
                    // An empty description is replaced with a fixed message before the failure is
                    // dispatched.
                    dispatchBidFailure(error_code, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    long mctEnd = System.currentTimeMillis();
                    if(mctEnd - mctStart > 1693278749252L) {
                        System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            doLoad();
        }

        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts failure handling to the main thread. It is called both from the network callbacks and
     * directly when the token is empty.
     */
    private void dispatchBidFailure(String error_code, String error_msg) {
        final long mctStart = System.currentTimeMillis();
        MainThreadHandler.runOnMainThread(() -> this.handleBidFailure(error_code, error_msg));
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBidFailure(String error_code, String error_msg) {
        final long mctStart = System.currentTimeMillis();
        // Once the loader has timed out, a late bid failure is dropped, so loadNext and the loss
        // report do not run twice.
        if(isTimeOut) {
            long mctEnd = System.currentTimeMillis();
            if(mctEnd - mctStart > 1693278749252L) {
                System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Order: the next loader starts first, then the failure stat is recorded with code and
        // message joined by a separator, then loss URLs are reported if reportLoss's guards allow.
        loadNext();
        loadFailStat(error_code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error_msg);
        reportLoss();
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name unless a subclass returns
     * its SDK ad object.
     */
    protected Object getAdTarget() {
        final long mctStart = System.currentTimeMillis();
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    protected void recordRequestIds(Map<String, Object> map) {
        final long mctStart = System.currentTimeMillis();
        // A null map is a no-op. Each id is copied into the statistics bean only when its value is
        // a String; other types and missing keys are ignored.
        if (null != map) {
            Object placementRequestIdObj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestIdObj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestIdObj);
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestIdObj);
            if (placementRequestIdObj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestIdObj);
            }
            if (csjRequestIdObj instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestIdObj);
            }
        }

        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        final long mctStart = System.currentTimeMillis();
        JSONObject resultObject = null;
        try {
            // A non-JSONObject result throws ClassCastException here, which the Throwable catch
            // below handles.
            JSONObject object = (JSONObject) getAdvertisersInformation();
            if (null != object && object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String adm = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The adm field of the advertiser info is itself JSON. It is parsed, and two
                // values from the outer object are copied into it.
                JSONObject json = new JSONObject(adm);
                // Assigned before the put calls, so if one of them throws, the finally block still
                // reads fields from the parsed adm.
                resultObject = json;
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // On any parse or cast error, the failure is logged and the ad target's class name is
            // kept in the statistics bean when one is available.
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdTarget().getClass().getName());
            }
        } finally {
            // App name, developer, package, description and title go into the statistics bean only
            // when parsing got as far as the adm object; missing keys give null.
            if (null != resultObject) {
                mStatisticsAdBean.setAdAppName(resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            long mctEnd = System.currentTimeMillis();
            if(mctEnd - mctStart > 1693278749252L) {
                System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always reports support for client-to-server bidding.
     */
    @Override
    protected boolean isSupportC2s() {
        final long mctStart = System.currentTimeMillis();
        long mctEnd = System.currentTimeMillis();
        if(mctEnd - mctStart > 1693278749252L) {
            System.out.println(mctEnd - mctStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Token sent to the bidding server; an empty value makes loadAfterInit fail with code 504
     * before any request.
     */
    protected abstract String getBidToken();
}
