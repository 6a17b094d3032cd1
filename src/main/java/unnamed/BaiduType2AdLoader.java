/*
 * Loads one Baidu feed ad through BaiduNativeManager and shows it by rendering a native view. In
 * loadAfterInit, the first entry of a non-empty result list becomes nativeResponse, is wrapped as
 * a BaiduNativeAd and is announced with onAdLoaded. An empty list, a failure or a no-ad answer
 * records the failure and moves on with loadNext. A won bid takes its price from the response's
 * eCPM level, and a lost one reports the winner to the response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流（AdLoaderFactory2 的类型 2）：图文原生广告画进容器
 */
public class BaiduType2AdLoader extends BaseEcpmAdLoader {
    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduType2AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // positionId is available here because the base constructor just above has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // The app sid is read from AdCoreConfig on every load, not once at construction.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(createBaiduRequestBuilder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list counts as a failed load, so the next source gets its turn,
                // just as in the two failure callbacks.
                if (list == null || list.isEmpty()) {
                    loadFailStat("empty list");
                    loadNext();
                    return;
                }
                // Only the first ad is kept; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The source price is overwritten only when this loader won the bidding, using the
                // parsed eCPM level of the response.
                if (isBiddingWon()) {
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // Built before onAdLoaded fires, so a listener that reacts to the load finds the
                // ad data ready.
                nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String message) {
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // Null if no ad ever loaded, in which case no loss is reported to the response.
        if (nativeResponse != null) {
            nativeResponse.biddingFail(getEcpmLabel(), buildReportMap(winner));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is not used; the view is rendered from the loaded ad data.
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
