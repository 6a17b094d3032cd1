/*
 * Loads one native ad from the GDT SDK and adapts it to this ad framework's worker lifecycle.
 * loadData2 builds a listener and requests a single ad; on success the first returned ad is kept
 * in unifiedAd, its eCPM is reported, and it is wrapped in a GdtNativeUnifiedAd stored in
 * nativeAdData before adListener is told the ad loaded. The bidding, display, render, resume,
 * destroy and advertiser-information methods all work on that stored ad, so they only have effect
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker2 extends GdtRewardVideoLoader {
    /**
     * Set only in onADLoaded from the first ad of the result list; it stays null until then, and
     * each method that uses it checks for null first, except readAdJson.
     */
    private NativeUnifiedADData unifiedAd;
    /**
     * Returns whatever readAdJson finds, so it throws if no ad has loaded yet.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long lj9v = System.currentTimeMillis();
        Object obj = readAdJson();
        long gffp = System.currentTimeMillis();
        if ((gffp - lj9v) > 1693278749317l) {
            System.out.println((gffp - lj9v) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
    public GdtNativeAdWorker2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    /**
     * Does nothing before a load; otherwise logs the source type, position, token and result, then
     * hands result, a fixed 1 and the token to the SDK's loss notification.
     */
    @Override
    protected void reportBidResult(String token, int result) {
        long ujoa = System.currentTimeMillis();

        if (unifiedAd != null) {
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + token + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            unifiedAd.sendLossNotification(result, 1, token);
        }
		
        long bapk = System.currentTimeMillis();
        if ((bapk - ujoa) > 1693278749317l) {
            System.out.println((bapk - ujoa) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Every outcome ends in one of two listener callbacks: success keeps the ad and notifies
     * adListener, while an empty list or an error moves on through loadNext.
     */
    @Override
    protected void loadData2() {
        long u15i = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener(){
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long uvlg = System.currentTimeMillis();
				
                // A null or empty list counts as a failure, but unlike onNoAD it sends no tracking
                // request and records no fail stat.
                if (list == null || list.isEmpty()) {
					
                    loadNext();
					
                    long joqk = System.currentTimeMillis();
                    if ((joqk - uvlg) > 1693278749316l) {
                        System.out.println((joqk - uvlg) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; the request below asks for just one.
                unifiedAd = list.get(0);
                // Runs after unifiedAd is assigned, because the price is read from that ad before
                // any wrapper exists.
                reportEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
				
                applyPlacementRequestId(unifiedAd.getExtraInfo());
                // The wrapper gets the same listener, scene id, source type and position id, so
                // events from the shown ad reach the same adListener.
                nativeAdData = new GdtNativeUnifiedAd(unifiedAd, sceneAdId,getSource().getSourceType(), positionId, adListener);
                // Set before onAdLoaded so that code reacting to that callback already sees the
                // worker as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
				
                long yo6l = System.currentTimeMillis();
                if ((yo6l - uvlg) > 1693278749316l) {
                    System.out.println((yo6l - uvlg) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onNoAD(AdError error) {
                long tnkk = System.currentTimeMillis();
                // Called with an empty string, 0 and 3 before the error is logged.
                sendTrackingRequest("", 0, 3);
                LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
				
                loadNext();
                // The stat message joins the SDK error code and message, recorded after loadNext
                // has already been called.
                loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
				
                long fwop = System.currentTimeMillis();
                if ((fwop - tnkk) > 1693278749316l) {
                    System.out.println((fwop - tnkk) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // TextUtils.isEmpty treats both null and "" as absent, in which case the three-argument
        // constructor is used and no proxy is passed.
        if (TextUtils.isEmpty(proxyUrl)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, listener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, listener, proxyUrl);
        }
        // request a single ad
        nativeUnifiedAD.loadData(1);
		
        long pppu = System.currentTimeMillis();
        if ((pppu - u15i) > 1693278749317l) {
            System.out.println((pppu - u15i) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Always returns true, whatever the load state.
     */
    @Override
    public boolean isSupportCache() {
        long qdjd = System.currentTimeMillis();
		
        long qgst = System.currentTimeMillis();
        if ((qgst - qdjd) > 1693278749317l) {
            System.out.println((qgst - qdjd) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * Always true; the eCPM used comes from the ad's own value passed to reportEcpmPrice on load.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long xxoq = System.currentTimeMillis();
		
        long msem = System.currentTimeMillis();
        if ((msem - xxoq) > 1693278749317l) {
            System.out.println((msem - xxoq) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * Sends the worker's price field as the winning price; nothing is sent if no ad has loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long ulhh = System.currentTimeMillis();
		
        if (unifiedAd != null){
            unifiedAd.sendWinNotification(price);
        }
		
        long shak = System.currentTimeMillis();
        if ((shak - ulhh) > 1693278749317l) {
            System.out.println((shak - ulhh) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * renderNativeView runs even when nativeAdData is null; only the listener swap depends on it.
     */
    @Override
    protected void doShow(final Activity activity) {
		
        long yy5r = System.currentTimeMillis();
		
        if (nativeAdData != null) {
			
            // The composite wraps adListener with null as its second argument, and its onAdShowed
            // only defers to the parent, so show events pass through unchanged.
            CompositeAdListener tmpAdListener = new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
					
                    long mt23 = System.currentTimeMillis();
                    super.onAdShowed();
					
                    long tgvm = System.currentTimeMillis();
                    if ((tgvm - mt23) > 1693278749317l) {
                        System.out.println((tgvm - mt23) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            nativeAdData.setListener(tmpAdListener);
        }
        renderNativeView();
		
        long otwx = System.currentTimeMillis();
        if ((otwx - yy5r) > 1693278749317l) {
            System.out.println((otwx - yy5r) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * App details are filled into the render before the parent wraps it, so the wrapped render
     * already carries them.
     */
    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdRender styler) {
		
        long urq0 = System.currentTimeMillis();
		
        // Renders that are not AppInfoRender are handed to the parent untouched.
        if (styler instanceof com.telmeno.core.adcore.ad.view.style.AppInfoRender) {
            fillAppInfo((com.telmeno.core.adcore.ad.view.style.AppInfoRender)styler);
        }
        com.telmeno.core.adcore.ad.view.style.NativeAdRender obj = super.wrapperRender(styler);
		
        long fizw = System.currentTimeMillis();
        if ((fizw - urq0) > 1693278749317l) {
            System.out.println((fizw - urq0) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
    /**
     * Copies the version, author, privacy and permission fields from the SDK's app info; if the ad
     * or that info is missing, the render is left as it was.
     */
    public void fillAppInfo(com.telmeno.core.adcore.ad.view.style.AppInfoRender style){
        long gjb3 = System.currentTimeMillis();
		
        if(unifiedAd != null && unifiedAd.getAppMiitInfo() != null){
            style.setVersionName(unifiedAd.getAppMiitInfo().getVersionName());
            style.setAuthorName(unifiedAd.getAppMiitInfo().getAuthorName());
            style.setPrivacyAgreement(unifiedAd.getAppMiitInfo().getPrivacyAgreement());
            style.setPermissionsUrl(unifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
		
        long dfnr = System.currentTimeMillis();
        if ((dfnr - gjb3) > 1693278749317l) {
            System.out.println((dfnr - gjb3) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void onResume() {
		
        long ohia = System.currentTimeMillis();
		
        // The parent's resume logic runs first, then the loaded ad, if any, is resumed.
        super.onResume();
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
		
        long guyb = System.currentTimeMillis();
        if ((guyb - ohia) > 1693278749317l) {
            System.out.println((guyb - ohia) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void onDestroy() {
		
        long khok = System.currentTimeMillis();
		
        // Parent teardown happens first; unifiedAd is destroyed afterwards but the field is not
        // set back to null.
        super.onDestroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
		
        long fgfx = System.currentTimeMillis();
        if ((fgfx - khok) > 1693278749317l) {
            System.out.println((fgfx - khok) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // reads the ad's raw JSON through reflection on the SDK's internal fields
    protected JSONObject readAdJson() throws Throwable{
		
        long ry6j = System.currentTimeMillis();

        // The first step needs unifiedAd to be non-null, or getClass throws a NullPointerException
        // that reaches the caller.
        Object tmpObj = ReflectUtil.getFieldValue(unifiedAd, unifiedAd.getClass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second lookup uses the runtime class of the object found in the first step.
        tmpObj = ReflectUtil.getFieldValue(tmpObj, tmpObj.getClass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of that object's class, and the cast fails
        // with ClassCastException if it does not hold a JSONObject.
        JSONObject json = (JSONObject)ReflectUtil.getFieldValue(tmpObj,  tmpObj.getClass().getSuperclass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		
        long udt2 = System.currentTimeMillis();
        if ((udt2 - ry6j) > 1693278749317l) {
            System.out.println((udt2 - ry6j) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
