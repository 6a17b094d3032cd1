/*
 * Loads rewarded-video ads through the SDK's RewardVideoAD on top of BaseAdLoader, with an
 * optional server-to-server bidding step before the load. When property is 5 and the configured
 * mode is S2S, loadAfterInit gets a buyer id and asks BidRequester for a bid. On the main thread
 * it then either hands the token, price and win/loss URLs to handleS2sBid, or records a failure
 * and moves to the next loader. Every other case clears both stored prices and calls startLoadAd
 * at once. reportEcpmPrice, sendBidRequest and sendTrackingRequest repeat the same property/mode
 * check to pick the price source and to decide whether bid and tracking URLs are sent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdStyleRender;
import com.telmeno.core.adcore.ad.view.style.AdViewRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetRequestListener;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频
 * 用于Gdt激励视频服务端竞价对接
 */
public abstract class GdtRewardVideoLoader extends BaseAdLoader {

    /**
     * These three tokens are decoded once when the class loads; sendBidRequest and
     * sendTrackingRequest replace them inside bidUrl and trackingUrl.
     */
    private static final String INDEX_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ID_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held weakly so the loader does not keep an Activity alive; ensureActivity fills it on demand
     * and fills it again once the referent is gone.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Read once from AdLoaderConfig in the constructor, so a later config change does not affect a
     * loader that already exists.
     */
    protected final int biddingMode;


    public GdtRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String codeId) {
        super(context, adSource, positionConfig,adListener, adWorkerParams, codeId);
        biddingMode = AdLoaderConfig.getInstance().getGdtBiddingMode();
        ensureActivity();
    }
    /**
     * Returns the cached Activity while it is still alive. Otherwise it resolves one from context,
     * falls back to the top activity, and caches the result. This can return null; the reference
     * then holds null, so the next call tries both lookups again.
     */
    protected Activity ensureActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }
    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == BiddingType.TYPE_S2S;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 combined with S2S mode goes through the bid request; both other paths
        // clear the two prices and load directly.
        if (property == 5) {
            if(biddingMode == BiddingType.TYPE_S2S){
                // The bid request needs a non-empty buyer id from the SDK; without one, a failure
                // stat is recorded and loadNext is called, and no request is sent.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if(!TextUtils.isEmpty(buyerId)) {
                    // Success and failure are both reposted through MainThreadHandler, so
                    // handleS2sBid, loadNext and the stats calls run on the main thread.
                    BidRequester.getInstance().requestBid(getAppId2(), positionId, buyerId, ip,new NetRequestListener() {
                        @Override
                        public void onSuccess(Object data) {
                            processBid((GDTS2SBiddingBean.Resp) data);
                        }

                        public void processBid(GDTS2SBiddingBean.Resp response) {
                            MainThreadHandler.runOnMainThread(() -> this.handleResponse(response));
                        }

                        private void handleResponse(GDTS2SBiddingBean.Resp response) {
                            String token = response.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = response.getSeatbidList();
                            // Only the first bid of the first seat bid is used; an empty seat list
                            // or bid list falls through to the failure report below.
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price is divided by 100, so a price of 1250
                                            // becomes 12.5 before handleS2sBid. An exception here,
                                            // including one thrown inside handleS2sBid, falls
                                            // through to the failure report.
                                            Double price = bid.getPrice() / 100.0d;
                                            GdtRewardVideoLoader.this.handleS2sBid(token,price,bid.getNurl(),bid.getLurl());
                                            // Returning here is what keeps a successful bid from
                                            // also being reported as a failure.
                                            return;
                                        } catch (Exception e) {
                                            // falls through and is reported as a failed bid
                                        }
                                    }
                                }
                            }
                            // Code 512 is the default for a response with no usable bid. A
                            // non-empty nbr in the response replaces the code, and the branch
                            // whose constant equals it appends its own text to the message.
                            String code = String.valueOf(512);
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if(!TextUtils.isEmpty(response.getNbr())){
                                code = response.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // Uses the same failure path as onFail, so a bid with no usable result
                            // and a network failure end the same way.
                            postResult(code, message);
                        }

                        @Override
                        public void onFail(String message) {
                            // A failed request is reported with code 510 and the message from the
                            // request layer.
                            postResult(String.valueOf(510), message);
                        }

                        private void postResult(String code, String message) {
                            MainThreadHandler.runOnMainThread(() -> this.handleFailure(code, message));
                        }

                        private void handleFailure(String code, String message) {
                            // Moves on to the next loader, records the code and message together
                            // as the fail stat, then sends a tracking request with an empty winner
                            // id, index 0 and result 4.
                            loadNext();
                            loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                            sendTrackingRequest("", 0, 4);
                        }
                    });
                }else{
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }
            }else{
                // Without S2S bidding, the load starts with both prices null, so reportEcpmPrice
                // cannot pick up a value left from a bid.
                fallbackEcpmPrice = null;
                biddingEcpmPrice = null;
                startLoadAd();
            }
        } else {
            fallbackEcpmPrice = null;
            biddingEcpmPrice = null;
            startLoadAd();
        }
    }

    /**
     * Chooses the price source by path. When property is not 5, the string is parsed; a null or
     * non-numeric string throws inside the try and leaves the price unset. Under S2S the stored
     * biddingEcpmPrice is used if present. Otherwise the int is divided by 100, so 850 gives 8.5,
     * and -1 means no price.
     */
    protected void reportEcpmPrice(int ecpmValue, String ecpmValueStr) {
        if (property != 5) {
            try {
                double ecpm = Double.valueOf(ecpmValueStr);
                setCurADSourceEcpmPrice(ecpm);
            } catch (Exception e) {
                // not a number: the price stays unset
            }
        } else {
            if (biddingMode == BiddingType.TYPE_S2S) {
                if (biddingEcpmPrice != null) {
                    setCurADSourceEcpmPrice(biddingEcpmPrice);
                }
            } else {
                if (ecpmValue != -1) {
                    double ecpm = (double) ecpmValue / 100d;
                    setCurADSourceEcpmPrice(ecpm);
                }
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    /**
     * Casts the source to GDTSource, so this only works for loaders whose source is that type; the
     * app id feeds the bid request.
     */
    public String getAppId2() {
        GDTSource source = (GDTSource) getSource();
        return source.getAppId();
    }

    /**
     * Caching is allowed only while an Activity can be resolved at the moment of the call.
     */
    @Override
    public boolean isSupportCache() {
        Activity activity = ensureActivity();
        return activity != null;
    }

    /**
     * Both overloads return the given render wrapped in a decorator object, one for view renders
     * and one for style renders.
     */
    @Override
    protected AdViewRender wrapperRender(AdViewRender style) {
        return new AdViewWrapper(style);
    }

    @Override
    protected AdStyleRender wrapperRender(AdStyleRender style) {

        return new TimingStyleDecorator(style);
    }


    /**
     * mutedConfig 0 leaves the volume unset, 1 turns it off, and any other value turns it on.
     * Without adm, the constructors without adm are used. With adm, an unset volume is passed as
     * true, because that constructor needs a value. Every ad gets server-side verification options
     * built from the reward callback user id and extra data.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String adId,
                                                RewardVideoADListener rewardVideoADListener, String adm) {
        Boolean volumeOn = null;
        if (mutedConfig != 0) {
            volumeOn =  mutedConfig != 1;
        }
        RewardVideoAD rewardVideoAD;
        if(TextUtils.isEmpty(adm)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, adId, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, adId, rewardVideoADListener, volumeOn);
            }
        }else{
            if(volumeOn!=null){
                rewardVideoAD =new RewardVideoAD(context, adId, rewardVideoADListener, volumeOn,adm);
            }else{
                rewardVideoAD =new RewardVideoAD(context, adId, rewardVideoADListener, true,adm);
            }
        }
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    /**
     * Copies the value stored under a decoded key into the statistics bean, but only if it is a
     * String. A null map, a missing key or a value of another type leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String,Object> mapValues){
        if(mapValues != null){
            Object obj = mapValues.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(obj instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String)obj);
            }
        }
    }

    /**
     * Flattens advertiser details into one JSONObject: three strings from the top level and two
     * from a nested JSON string. jsonObject is created before the puts, so if a later step throws,
     * the finally block still copies every field put so far into the statistics bean. A missing
     * field is stored as null.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject jsonObject = null;
        try {
            // A value that is not a JSONObject makes this cast throw; the Throwable handler logs
            // it, and jsonObject stays null.
            JSONObject jsonObject1 = (JSONObject) getAdvertisersInformation();
            if (jsonObject1 != null){
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // If the nested value is not valid JSON, this constructor throws, and only the
                // three fields already put reach the finally block.
                JSONObject jsonObject2= new JSONObject(jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils2.error(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }finally {
            if(jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }

    }

    /**
     * Win and loss are reported here only for bidding that is not S2S; S2S results go out through
     * the tracking URL in sendTrackingRequest.
     */
    @Override
    protected void biddingECPMWin(AdLoader winLoader) {
        super.biddingECPMWin(winLoader);
        if (isBiddingMode() && !isBiddingModeS2s() ) {
            reportBiddingWin();
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader lossLoader) {
        super.biddingECPMLoss(lossLoader);
        if (isBiddingMode() && !isBiddingModeS2s() ) {
            // The win type is one of two decoded values, chosen by comparing the loser's source
            // type with a decoded constant; bidIndex is passed along as the index.
            reportBidResult(lossLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))?StringDecoder.decode(new byte[]{}, new byte[]{}): StringDecoder.decode(new byte[]{}, new byte[]{}), bidIndex);

        }
    }

    /**
     * Sends bidUrl once, with the index token replaced: index 0 becomes an empty string, and
     * adIndex 2 becomes "2". The replaced URL is written back to bidUrl, so later calls find no
     * token left. The response is only logged.
     */
    @Override
    protected void sendBidRequest() {
        if (bidUrl != null && property == 5 && biddingMode == BiddingType.TYPE_S2S) {
            bidUrl = bidUrl.replace(INDEX_PLACEHOLDER, adIndex == 0 ? "" : String.valueOf(adIndex));
            ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(bidUrl)
                    .success(this::logResponse)
                    .fail(this::logError).build()).request();
        }
    }

    private void logResponse(String response) {
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logError(VolleyError error) {
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Subclasses send the bid result for bidding that is not S2S; winType comes from
     * biddingECPMLoss.
     */
    protected abstract void reportBidResult(String winType, int index);

    protected abstract void reportBiddingWin();

    @Override
    protected void reportLossStat() {
        // The loss stat passes the hashed source type of the winning loader with bidIndex and
        // result 1; the bid-failure path sends result 4 with an empty id.
        sendTrackingRequest(HashUtils.stringHash(adLoader.getSource().getSourceType()), bidIndex, 1);
    }

    /**
     * Replaces the index, id and result tokens and sends the URL. Index 0 becomes an empty string,
     * so index 3 with result 1 fills in "3" and "1". The result is stored back into trackingUrl,
     * so once the tokens are gone, a later call sends the same URL again.
     */
    protected void sendTrackingRequest(String winSdk, int index, int result) {
        if (trackingUrl != null && property == 5 && biddingMode == BiddingType.TYPE_S2S) {
            trackingUrl = trackingUrl.replace(INDEX_PLACEHOLDER, index == 0 ? "" : String.valueOf(index))
                    .replace(ID_PLACEHOLDER, winSdk).replace(RESULT_PLACEHOLDER, String.valueOf(result));
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + trackingUrl);
            ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(trackingUrl)
                    .success(this::logReportSuccess)
                    .fail(this::logReportError).build()).request();
        }
    }

    private void logReportSuccess(String response) {
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logReportError(VolleyError error) {
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An IAdListener2 gets an ErrorInfo carrying the code and message; a plain IAdListener gets
     * only the no-argument callback; with a null listener nothing happens.
     */
    protected void notifyShowFailed(int errorCode,String message){
        if(adListener!=null){
            if(adListener instanceof IAdListener2){
                IAdListener2 adLoadListener2 = (IAdListener2)adListener;
                adLoadListener2.onAdShowFailed(new ErrorInfo(errorCode,message));
            }else{
                adListener.onAdShowFailed();
            }
        }

    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }



    /**
     * Integer constants compared with biddingMode; this class checks only TYPE_S2S, and every
     * other value follows the direct-load path.
     */
    public interface BiddingType {
        int TYPE_NONE = -1;
        int TYPE_S2S = 1;
        int TYPE_C2S = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_CLIENT = 5;
    }

}
