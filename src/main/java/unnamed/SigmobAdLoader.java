/*
 * Loads ads from the Sigmob SDK on top of the shared AdLoader base and adds a server-side bidding
 * path. In bidding mode, loadAfterInit sends the app id, position id and SDK token to
 * BidRequestManager. The callback moves each result onto the main thread. There the first bid's
 * price and win/loss URLs go to onBidPriceReceived; otherwise the loader calls loadNext, records a
 * failure stat and calls reportLoss. reportEcpm and reportLoss fill placeholders in the inherited
 * ecpmUrl and lossUrl with AES-encrypted values and fire a NetRequest whose outcome is only
 * logged. Outside bidding mode, loading goes through doLoad and neither report sends anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Subclasses share the bidding and reporting logic below; isTimeOut, ecpmUrl, lossUrl,
 * winnerAdLoader, ecpmValue and positionId are not declared here and come from AdLoader.
 */
public abstract class SigmobAdLoader extends AdLoader {

    // placeholders in the report urls that get replaced before the request is sent
    private static final String ecpmMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced in lossUrl by the numeric status chosen in reportLoss.
     */
    private static final String statusMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced in lossUrl by the loss type code; the debug line in reportLoss prints this
     * placeholder text itself, not the code.
     */
    private static final String sourceTypeMacro = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passes everything straight to AdLoader; this class keeps no per-instance state of its own.
     */
    public SigmobAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId){
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reads the token from the WindAds singleton on every call, synchronously on the caller's
     * thread; it is called once per bid request.
     */
    private String getSdkToken(){
        long startTimeTest = System.currentTimeMillis();

        String sdkToken = WindAds.sharedAds().getSDKToken();

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        // Elapsed milliseconds are compared with a fixed threshold, and a line goes to standard
        // output only above it; the same timing pattern wraps most methods below.
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkToken;
    }

    @Override
    protected void loadAfterInit() {
        long startTimeTest = System.currentTimeMillis();

        // The bidding switch also decides whether reportEcpm, reportLoss and
        // isSupportCalculateECPM do anything.
        if(isBiddingMode()) {
            // The token is fetched before the request is sent. The callback may run off the main
            // thread, which is why both outcomes are reposted through MainThreadHandler.
            BidRequestManager.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(),new RequestCallback<BidResponse>() {
                @Override
                public void onSuccess(BidResponse bidResponse) {
                    long startTimeTest = System.currentTimeMillis();
                    // Hands off immediately, so no loader state is touched on the callback thread.
                    postBiddingResult(bidResponse);
                    long costTimeTest = System.currentTimeMillis() - startTimeTest;
                    if (costTimeTest > 1693278748446L) {
                        System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Posts the response to the main thread, where handleBiddingResult reads isTimeOut
                // and calls the loader's methods.
                public void postBiddingResult(final BidResponse bidResponse){
                    long startTimeTest = System.currentTimeMillis();

                    MainThreadHandler.runOnMainThread(() -> handleBiddingResult(bidResponse));

                    long costTimeTest = System.currentTimeMillis() - startTimeTest;
                    if (costTimeTest > 1693278748446L) {
                        System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleBiddingResult(BidResponse bidResponse){
                    long startTimeTest = System.currentTimeMillis();

                    // A response that arrives after the loader timed out is dropped silently:
                    // there is no onBidPriceReceived, no loadNext, no failure stat and no loss
                    // report.
                    if(isTimeOut){
                        long costTimeTest = System.currentTimeMillis() - startTimeTest;
                        if (costTimeTest > 1693278748446L) {
                            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }
                    String requestId = bidResponse.requestId;
                    List<BidResponse.SeatBid> list = bidResponse.seatBids;
                    // Only the first seat bid and its first bid are inspected; any others are
                    // ignored. A null or empty list at either level, or an empty price, falls
                    // through to the failure at the end.
                    if(list != null && !list.isEmpty()){
                        List<BidResponse.SeatBid.Bid> bids = list.get(0).bids;
                        if(bids != null && !bids.isEmpty()){
                            BidResponse.SeatBid.Bid bidResponseBid = bids.get(0);
                            String price = bidResponseBid.price;
                            if(!TextUtils.isEmpty(price)){
                                try {
                                    // A price of "12.5" parses to 12.5; a non-numeric price such
                                    // as "n/a" throws NumberFormatException and takes the catch
                                    // branch.
                                    Double priceDouble = Double.parseDouble(price);

                                    {
                                        long startTimeTest2 = System.currentTimeMillis();

                                        // The request id, parsed price and both notice URLs go to
                                        // the base loader, which decides what happens with the
                                        // bid.
                                        onBidPriceReceived(requestId, priceDouble, bidResponseBid.winUrl, bidResponseBid.lossUrl);

                                        long costTimeTest2 = System.currentTimeMillis() - startTimeTest2;
                                        if (costTimeTest2 > 1693278748446L) {
                                            System.out.println(costTimeTest2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                } catch (Exception ex) {
                                    // This catch also receives any exception thrown from inside
                                    // onBidPriceReceived, because that call sits in the same try.
                                    // Either way the bid response's code is used as the failure
                                    // id.
                                    postFailure(bidResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    long costTimeTest = System.currentTimeMillis() - startTimeTest;
                                    if (costTimeTest > 1693278748446L) {
                                        System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                                long costTimeTest = System.currentTimeMillis() - startTimeTest;
                                if (costTimeTest > 1693278748446L) {
                                    System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning here keeps a successful bid from also reaching the
                                // failure call below.
                                return;
                            }
                        }
                    }
                    // Reached when the seat list, bid list or price is missing.
                    postFailure(bidResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long costTimeTest2 = System.currentTimeMillis() - startTimeTest;
                    if (costTimeTest2 > 1693278748446L) {
                        System.out.println(costTimeTest2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The first argument is either the bid response's code or, from onFail, the string
                // "504"; it is only used to build the error message.
                private void postFailure(final String bidId, final String reason){
                    long startTimeTest = System.currentTimeMillis();

                    MainThreadHandler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            handleFailure(bidId, reason);
                        }
                    });

                    long costTimeTest = System.currentTimeMillis() - startTimeTest;
                    if (costTimeTest > 1693278748446L) {
                        System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleFailure(final String bidId, final String reason){
                    long startTimeTest = System.currentTimeMillis();

                    // Mirrors the timeout check in handleBiddingResult, so a timed-out loader
                    // neither advances nor reports.
                    if(isTimeOut){
                        long costTimeTest = System.currentTimeMillis() - startTimeTest;
                        if (costTimeTest > 1693278748446L) {
                            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }
                    {
                        long startTimeTest2 = System.currentTimeMillis();

                        // Advancing to the next loader comes first; the stat and the loss report
                        // that follow do not affect which loader runs next.
                        loadNext();

                        long costTimeTest2 = System.currentTimeMillis() - startTimeTest2;
                        if (costTimeTest2 > 1693278748446L) {
                            System.out.println(costTimeTest2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    {
                        long startTimeTest3 = System.currentTimeMillis();

                        // The failure id and reason are joined with a decoded separator before
                        // being recorded.
                        String errMsg = bidId +StringDecoder.decode(new byte[]{}, new byte[]{}) +reason;
                        loadFailStat(errMsg);

                        long costTimeTest3 = System.currentTimeMillis() - startTimeTest3;
                        if (costTimeTest3 > 1693278748446L) {
                            System.out.println(costTimeTest3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only sends a request when lossUrl is non-null and bidding mode is on;
                    // otherwise this call does nothing.
                    reportLoss();

                    long costTimeTest = System.currentTimeMillis() - startTimeTest;
                    if (costTimeTest > 1693278748446L) {
                        System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String errCode) {
                    long startTimeTest = System.currentTimeMillis();

                    // A transport-level failure of the bid request is recorded with the fixed code
                    // 504 and the error code as the reason.
                    postFailure(String.valueOf(504), errCode);

                    long costTimeTest = System.currentTimeMillis() - startTimeTest;
                    if (costTimeTest > 1693278748446L) {
                        System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }else {
            // Non-bidding loads skip the bid request entirely.
            doLoad();
        }

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportEcpm() {
        long startTimeTest = System.currentTimeMillis();

        // Nothing is sent without an ecpm URL or outside bidding mode.
        if(ecpmUrl != null && isBiddingMode()){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            //ecpm*100发给sigmob
            String ecpmString = BigDecimal.valueOf(getEcpmByProperty()*100.0).toString();
            // BigDecimal.valueOf uses the double's decimal rendering, so an ecpm of 12.5 becomes
            // "1250.0" and 0.1 becomes "10.000000000000002"; that exact string is what gets
            // encrypted.
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmString);
            // Encrypted with the app key held by the Sigmob source, so the source must be a
            // SigmobSource or the cast fails.
            String encryptStr = CryptoUtils.encryptAes(((SigmobSource)getSource()).getSigmobAppKey(),ecpmString);
            // The field is overwritten with the filled URL; a later call finds no placeholder and
            // sends the URL as it now stands.
            ecpmUrl = ecpmUrl.replace(ecpmMacro, encryptStr);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmUrl);
            // Built with the application-wide context; both callbacks only write a debug line, so
            // a failed report is not retried.
            NetRequest request = (NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(ecpmUrl).success(response -> onEcpmReportSuccess(response))
                .fail(error -> onEcpmReportError(error)).build();
            request.request();
        }

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores the response body and only logs.
     */
    private void onEcpmReportSuccess(String response){
        long startTimeTest = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs without inspecting the VolleyError.
     */
    private void onEcpmReportError(VolleyError error) {
        long startTimeTest = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportLoss() {
        long startTimeTest = System.currentTimeMillis();

        // Same guard as reportEcpm, applied to the loss URL.
        if(lossUrl != null && isBiddingMode()){
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status;
            AdLoaderStratifyGroup parentLoader = getParentAdLoaderStratifyGroup();
            // && binds tighter than ||, so status is 2000 when the parent group has timed out or
            // when this loader's own isTimeOut is set, even with no parent; otherwise it is 2.
            if(parentLoader != null && parentLoader.hasTimedOut() || isTimeOut){
                status = 2000;
            }else{
                status = 2;
            }
            // Stays 10001 when there is no winning loader or its source type matches none of the
            // decoded names below.
            int loss_Type = 10001;

            // maps the winning loader's source type to the loss type code
            if(winnerAdLoader != null){
                String sourceType = winnerAdLoader.getSource().getSourceType();
                // The names are checked in order and the first match wins; for example, a winner
                // matching the third name gets code 5.
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loss_Type = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loss_Type = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loss_Type = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loss_Type = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loss_Type = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loss_Type = 1;
                }
            }
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTypeMacro + StringDecoder.decode(new byte[]{}, new byte[]{}) + loss_Type);
            // Unlike reportEcpm, the loss report sends the integer ecpmValue unscaled; for
            // example, 350 is encrypted as "350".
            int ecpm = ecpmValue;
            LogUtils2.debug(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            String encryptStr = CryptoUtils.encryptAes(((SigmobSource)getSource()).getSigmobAppKey(),String.valueOf(ecpm));

            // All three placeholders are filled in one pass, and lossUrl is overwritten with the
            // result.
            lossUrl = lossUrl.replace(ecpmMacro, encryptStr)
                    .replace(statusMacro, String.valueOf(status))
                    .replace(sourceTypeMacro, String.valueOf(loss_Type));
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrl);
            // Fire-and-forget like the ecpm report; the outcome only reaches the debug log.
            NetRequest request = (NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(lossUrl).success(response -> onLossReportSuccess(response))
                    .fail(error -> onLossReportError(error)).build();
            request.request();
        }

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs, with a tag distinct from the plain AD_LOG_TAG.
     */
    private void onLossReportSuccess(String response) {
        long startTimeTest = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs without inspecting the VolleyError.
     */
    private void onLossReportError(VolleyError error) {
        long startTimeTest = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM(){
        long startTimeTest = System.currentTimeMillis();

        boolean result = isBiddingMode();

        long costTimeTest = System.currentTimeMillis() - startTimeTest;
        if (costTimeTest > 1693278748446L) {
            System.out.println(costTimeTest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
