/*
 * Loads one non-template native ad through the SDK's TTAdNative and hands it to a
 * CsjNativeAdAdapter kept in nativeAdData. On success the listener is notified. Errors and empty
 * results call loadNext and record a load failure. The same slot builder also feeds getBidToken.
 * The stored ad is read by reflection for advertiser information and destroyed before the parent's
 * cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲自渲染广告-非模板类型
 */
public class TtNativeAd extends CsjBiddingAdLoader {
    private TTNativeAd nativeAd;

    public TtNativeAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String desc) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, desc);

    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, matching the single ad requested by setAdCount(1)
                    // in buildAdSlot.
                    nativeAd = ads.get(0);
                    recordRequestIds(nativeAd.getMediaExtraInfo());
                    nativeAdData = new CsjNativeAdAdapter(nativeAd, adListener, TtNativeAd.this);
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    /**
     * Asks for a 600x257 image, native type 1 and one ad. The bid payload is attached only when
     * bidAdm is non-empty, and applyBidParams then adds the remaining bidding settings.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
       renderNativeView();
    }

    // Reads a JSON object from a hidden field of the SDK's ad object by reflection
    protected JSONObject readAdInfoJson() throws Throwable {
        // Looks up a field declared on the ad's direct superclass, then calls a no-argument method
        // declared on that field value's own class. A missing member or a result that is not a
        // JSONObject throws to the caller.
        Field innerField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(nativeAd);

        Method getterMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject invoke = (JSONObject) getterMethod.invoke(innerObject);
        return invoke;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdInfoJson();
    }

    @Override
    protected String getBidToken() {
        // Rebuilds the slot so the token is requested with the same position and settings that
        // loadAd uses.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        return token;
    }

    @Override
    public void destroy() {
        // The SDK ad is released first; the field keeps its reference afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
