/*
 * Loads one native ad from the configured ad server and hands it to the ad core as a feed ad.
 * loadAfterInit requests the content for this position, parses the JSON reply into a
 * ServerNativeAd kept in nativeAdData, then tells adListener the load finished. A missing host, a
 * failed request or a bad reply each record a failure stat and pass control to the next source
 * through loadNext. doShow draws through the inherited renderNativeView, and the nested class maps
 * reply keys to the display getters and wires the clicks and the shown event when views are bound.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告服务器自己的原生广告（AdLoaderFactory 的类型 1）：向服务器取广告内容，画进容器
 */
public class NativeAdLoader extends AdLoader {
    /**
     * Concatenated straight after the host with no separator, so a host of "h/" yields
     * "h/adcore/native".
     */
    public static final String PATH = "adcore/native";

    public NativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        String host = NetConfig.getServerHost();
        // With no host there is nothing to ask, so the failure is recorded and loadNext moves on
        // to the next source; the return keeps the request from being built.
        if (TextUtils.isEmpty(host)) {
            loadFailStat("no ad server");
            loadNext();
            return;
        }
        // The position id is URI-encoded so spaces or & cannot break the single query parameter;
        // an id "a b" is sent as adId=a%20b.
        NetRequest.requestBuilder(AdCoreConfig.getContext())
                .url(host + PATH + "?adId=" + android.net.Uri.encode(positionId))
                .success(response -> {
                    try {
                        // nativeAdData is assigned before onAdLoaded so the listener finds the
                        // content in place; a reply that is not valid JSON throws here and lands
                        // in the catch.
                        nativeAdData = new ServerNativeAd(new JSONObject(response), adListener);
                        // The listener may be null, in which case the load completes without
                        // notifying anyone.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } catch (Exception e) {
                        // Any exception, from parsing or from the listener's onAdLoaded, counts as
                        // a load failure and falls through to the next source.
                        loadFailStat(e.getMessage());
                        loadNext();
                    }
                })
                .fail(error -> {
                    // String.valueOf passes the text "null" to the stat when the error carries no
                    // message.
                    loadFailStat(String.valueOf(error.getMessage()));
                    loadNext();
                })
                .build().request();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported to the ad core as a feed ad.
        return AdSourceType.FEED;
    }

    /**
     * 服务器返回的原生广告内容
     */
    static class ServerNativeAd extends BaseAdDisplay<JSONObject> {
        /**
         * Keeps the parsed reply as data; each getter reads one key with optString, which returns
         * an empty string for an absent key.
         */
        ServerNativeAd(JSONObject data, IAdListener listener) {
            super(data, listener);
        }

        @Override
        public void load() {
        }

        @Override
        public int getAdType() {
            return 0;
        }

        @Override
        public String getTitle() {
            return data.optString("title");
        }

        @Override
        public String getDescription() {
            return data.optString("desc");
        }

        @Override
        public String getIconUrl() {
            return data.optString("iconUrl");
        }

        @Override
        public List<String> getImageUrls() {
            // Yields zero or one URL: an empty or absent imageUrl gives an empty list, never a
            // list holding an empty string.
            List<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(data.optString("imageUrl"))) {
                urls.add(data.optString("imageUrl"));
            }
            return urls;
        }

        @Override
        public String getCallToAction() {
            return data.optString("button");
        }

        @Override
        public boolean isVideoAd() {
            // Always false: server content is never treated as video.
            return false;
        }

        @Override
        public String getBrand() {
            return data.optString("brand");
        }

        @Override
        public String getLogoUrl() {
            return data.optString("logoUrl");
        }

        @Override
        public View getAdView() {
            return null;
        }

        @Override
        protected void onBindViews(ViewGroup container, List<View> clickViews) {
            // Each non-null click view reports clicks through notifyClicked; null entries in the
            // list are skipped rather than throwing.
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> notifyClicked());
                }
            }
            // Runs on every bind, after the click listeners are set.
            notifyShown();
        }
    }
}
