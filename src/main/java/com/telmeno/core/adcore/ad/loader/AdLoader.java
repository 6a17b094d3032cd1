/*
 * Base of every network-specific ad loader: one instance stands for one slot from a
 * PositionConfigItem and loads it, shows it and takes part in bidding. Past loadAd the chain
 * continues through startLoad, requestAd and loadData2, each default passing to the next, so a
 * subclass overrides whichever hook its network uses. If none is overridden, loadData2 records a
 * failure. Show errors go to the listener, bid results replace the configured eCPM, and destroy
 * runs onDestroy at most once.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdRender;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.AdStyleRender;
import com.telmeno.core.adcore.ad.view.style.AdView;
import com.telmeno.core.adcore.ad.view.style.AdViewRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import unnamed.BaseAdDisplay;

/**
 * 一个广告源代码位的加载器：各广告网络的加载器继承它。
 * 加载入口 load() -> loadAfterInit() -> doLoad() -> loadAd()（子类按各自的名字实现其一）；
 * 失败时 loadNext() 交给所在的 AdLoaderStratifyGroup 加载下一个。
 */
public abstract class AdLoader {
    /**
     * Built from AdCoreConfig's tag and the runtime subclass name, so each network's logs carry
     * its own class name.
     */
    protected final String AD_LOG_TAG;

    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 广告网络的代码位 id */
    protected String positionId;
    /** 应用内的广告位 id */
    protected String sceneAdId;
    protected int positionType;
    /** 5 = 竞价 */
    protected int property;
    protected int adStyle;
    protected StatisticsAdBean mStatisticsAdBean;
    protected BaseAdDisplay<?> nativeAdData;
    /**
     * Both flags are volatile, so a write on one thread is seen by reads on another.
     */
    protected volatile boolean isTimeOut;
    protected volatile boolean loadSucceed;
    protected String ip;
    /** 0 = SDK 默认，1 = 静音 */
    protected int mutedConfig;
    /**
     * Boxed, so null means no setting was made, distinct from true or false.
     */
    protected Boolean volumeOn;

    protected int bidPrice;
    protected int winPrice;
    protected int price;
    protected int winnerPrice;
    protected int ecpmValue;
    /**
     * Boxed, so null means no bid price yet; getEcpmByProperty uses biddingEcpmPrice only in
     * bidding mode and only when it is non-null.
     */
    protected Double fallbackEcpmPrice;
    protected Double biddingEcpmPrice;

    protected String bidToken;
    protected String biddingToken;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected String winNoticeTemplate;
    protected String lossNoticeTemplate;
    protected String ecpmUrl;
    protected String lossUrl;
    protected String bidUrl;
    protected String trackingUrl;

    protected int adIndex;
    protected int bidIndex;
    protected int sourceCode;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    protected long bestWaiting;
    protected String extraParam;
    protected String mSspAppId;
    protected String proxyUrl;

    /**
     * biddingECPMLoss points all three at the winner; biddingECPMWin sets only adLoader, to the
     * loser.
     */
    protected AdLoader winnerLoader;
    protected AdLoader winnerAdLoader;
    protected AdLoader adLoader;

    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    private final AdSource source;
    /**
     * When null, loadNext reports the failure straight to adListener instead of letting a group
     * try the next slot.
     */
    private AdLoaderStratifyGroup parentGroup;
    /**
     * Starts as the item's configured eCPM and is overwritten by bid results through
     * setCurADSourceEcpmPrice.
     */
    private double curADSourceEcpmPrice;
    /**
     * Set at the start of show, before doShow runs, so isShow is true even if showing then fails.
     */
    private boolean hasShown;
    private boolean destroyed;
    /**
     * Last message recorded by loadFailStat. It is null if none was recorded, and that null is
     * what the listener gets when loadNext runs without a group.
     */
    private String failMessage;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        Context app = context != null ? context.getApplicationContext() : null;
        // Prefers the context's application; a null context, or one whose application context is
        // not an Application, falls back to AdCoreConfig.getApplication.
        this.application = app instanceof Application ? (Application) app : AdCoreConfig.getApplication();
        this.source = source;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // A null item leaves positionId null and the numbers at 0, so getEcpm returns 0.0 and
        // isBiddingMode is false.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.positionType = positionConfigItem.getAdPositionType();
            this.adStyle = positionConfigItem.getAdStyle();
            this.property = positionConfigItem.getProperty();
            this.curADSourceEcpmPrice = positionConfigItem.getEcpm();
        }
        // getClass returns the runtime subclass even inside the base constructor, so the tag names
        // the concrete loader.
        this.AD_LOG_TAG = AdCoreConfig.getLogTag() + "_" + getClass().getSimpleName();
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setAdId(positionId);
        // A null source records a null ad source in the statistics.
        mStatisticsAdBean.setAdSource(source != null ? source.getSourceType() : null);
    }

    // ---------------------------------------------------------------- load

    /**
     * 开始加载（由 AdLoaderStratifyGroup 调用）
     */
    public void load() {
        // Catches Throwable, including Errors such as NoClassDefFoundError, so a throwing network
        // becomes a logged failure and the next slot is tried instead of the load crashing.
        try {
            loadAfterInit();
        } catch (Throwable e) {
            Log.w(AD_LOG_TAG, "load failed", e);
            // An exception without a message is recorded as, for example, "NullPointerException:
            // null".
            loadFailStat(e.getClass().getSimpleName() + ": " + e.getMessage());
            loadNext();
        }
    }

    /** SDK 初始化后加载：默认直接 doLoad() */
    protected void loadAfterInit() {
        doLoad();
    }

    /** 竞价等准备完成后真正向 SDK 请求 */
    protected void doLoad() {
        loadAd();
    }

    /**
     * startLoadAd and loadBiddingAd are other entry names that both lead to doLoad, so subclasses
     * may call whichever name they use.
     */
    protected void startLoadAd() {
        doLoad();
    }

    protected void loadBiddingAd() {
        doLoad();
    }

    // 以下几个是同一个加载钩子在不同子类里的名字，默认依次转给下一个名字
    protected void loadAd() {
        startLoad();
    }

    protected void startLoad() {
        requestAd();
    }

    protected void requestAd() {
        loadData2();
    }

    protected void loadData2() {
        // Reached when no hook in the chain is overridden. It records the failure and moves on so
        // the load does not hang.
        loadFailStat("no load hook in " + getClass().getSimpleName());
        loadNext();
    }

    /**
     * Alias for loadNext that records no message; call loadFailStat first if the listener should
     * receive one.
     */
    protected void handleLoadFailure() {
        loadNext();
    }

    /**
     * 本代码位失败，加载同组的下一个
     */
    protected void loadNext() {
        // The group decides what comes next, and this loader does not notify the listener itself
        // in that case.
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        } else if (adListener != null) {
            adListener.onAdFailed(failMessage);
        }
    }

    protected void loadFailStat(String message) {
        failMessage = message;
        Log.i(AD_LOG_TAG, "load fail " + positionId + " " + message);
    }

    /**
     * For example, code 40020 and message "no fill" are stored as "40020-no fill".
     */
    protected void loadFailStat(int code, String message) {
        loadFailStat(code + "-" + message);
    }

    protected void showFailStat(String message) {
        Log.i(AD_LOG_TAG, "show fail " + positionId + " " + message);
    }

    public String getFailMessage() {
        return failMessage;
    }

    // ---------------------------------------------------------------- show

    /**
     * 展示已加载的广告
     */
    public void show(Activity activity) {
        hasShown = true;
        try {
            // Advertiser info is optional: a throw here only records the exception class name in
            // the statistics, and the show goes on.
            setAdvertisersEvent();
        } catch (Throwable e) {
            mStatisticsAdBean.setAdReflectionAbnormalClassName(e.getClass().getName());
        }
        try {
            doShow(activity);
        } catch (Throwable e) {
            Log.w(AD_LOG_TAG, "show failed", e);
            showFailStat(e.getClass().getSimpleName() + ": " + e.getMessage());
            // A thrown exception is reported with code -1; a null message becomes the string
            // "null" through String.valueOf.
            notifyAdShowFailed(-1, String.valueOf(e.getMessage()));
        }
    }

    protected abstract void doShow(Activity activity);

    /**
     * IAdListener2 receives the code and message, while a plain IAdListener only learns that the
     * show failed; with no listener nobody is told.
     */
    private void notifyAdShowFailed(int code, String message) {
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    public boolean isShow() {
        return hasShown;
    }

    /**
     * 把原生广告数据画进 params 的容器
     */
    protected void renderNativeView() {
        // Needs both the native data and params' banner container; either missing is reported as a
        // show failure, and nothing is drawn.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native data or container");
            notifyAdShowFailed(-1, "no native data or container");
            return;
        }
        // wrapRender lets the subclass put its own style around the default NativeAdStyle before
        // the ad is bound to it.
        NativeAdRender render = wrapRender(new NativeAdStyle(container.getContext(), container));
        render.setAd(nativeAdData);
        // Only a render that is also an AdStyle is handed back to the ad data.
        if (render instanceof AdStyle) {
            nativeAdData.setStyle((AdStyle) render);
        }
        ViewGroup adContainer = render.getAdContainer();
        // The target is cleared and filled only when the ad container has no parent yet; a
        // container already attached elsewhere is left there and the old content stays.
        if (adContainer != null && adContainer.getParent() == null) {
            container.removeAllViews();
            container.addView(adContainer);
        }
        // Registers the ad container and the call-to-action view as the views the ad data tracks.
        nativeAdData.registerViews(adContainer, java.util.Arrays.asList(adContainer, render.getCallToActionView()));
    }

    /**
     * 原生插屏：在当前页面上盖一层展示原生广告
     */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || nativeAdData == null) {
            showFailStat("no activity or native data");
            notifyAdShowFailed(-1, "no activity or native data");
            return;
        }
        // A full-size FrameLayout is added on top of the window's decor view, so the ad covers the
        // current page without changing its layout.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        android.widget.FrameLayout layer = new android.widget.FrameLayout(activity);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            NativeAdRender render = wrapRender(new NativeAdStyle(activity, layer));
            render.setAd(nativeAdData);
            if (render instanceof AdStyle) {
                nativeAdData.setStyle((AdStyle) render);
            }
            ViewGroup adContainer = render.getAdContainer();
            if (adContainer != null && adContainer.getParent() == null) {
                layer.addView(adContainer);
            }
            android.view.View close = render.getCloseView();
            if (close != null) {
                // Closing removes the layer and tells the listener onAdClosed. Without a close
                // view, the layer stays until something else removes it.
                close.setOnClickListener(v -> {
                    decor.removeView(layer);
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                });
            }
            nativeAdData.registerViews(adContainer, java.util.Arrays.asList(adContainer, render.getCallToActionView()));
        } catch (RuntimeException | Error e) {
            decor.removeView(layer);
            throw e;
        }
    }

    /**
     * 依次交给子类按各自的样式类型包装
     */
    private NativeAdRender wrapRender(NativeAdRender render) {
        // Each overload runs only when the running result is of that type, in this fixed order; a
        // result that is also an AdStyleRender, for example, passes through both the
        // NativeAdRender and the AdStyleRender hooks. Every default returns its argument, so a
        // subclass changes only the steps it overrides.
        NativeAdRender result = wrapperRender(render);
        if (result instanceof AdViewRender) {
            result = wrapperRender((AdViewRender) result);
        }
        if (result instanceof AdStyleRender) {
            result = wrapperRender((AdStyleRender) result);
        }
        if (result instanceof AdRender) {
            result = wrapperRender((AdRender) result);
        }
        if (result instanceof AdView) {
            result = wrapperRender((AdView) result);
        }
        if (result instanceof NativeAdStyleRender) {
            result = wrapperRender((NativeAdStyleRender) result);
        }
        return result;
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected AdViewRender wrapperRender(AdViewRender render) {
        return render;
    }

    protected AdStyleRender wrapperRender(AdStyleRender render) {
        return render;
    }

    protected AdRender wrapperRender(AdRender render) {
        return render;
    }

    protected AdView wrapperRender(AdView render) {
        return render;
    }

    protected NativeAdStyleRender wrapperRender(NativeAdStyleRender render) {
        return render;
    }

    // ---------------------------------------------------------------- info

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public boolean isTimeOut() {
        return isTimeOut;
    }

    /**
     * @return 当前代码位的 eCPM（元）
     */
    public double getEcpm() {
        return curADSourceEcpmPrice;
    }

    public double getEcpmByProperty() {
        // In bidding mode with a received bid, the bid price is used. A configured 2.0 with a bid
        // of 3.5 returns 3.5; without a bid, or outside bidding mode, the current eCPM is
        // returned.
        if (isBiddingMode() && biddingEcpmPrice != null) {
            return biddingEcpmPrice;
        }
        return getEcpm();
    }

    protected void setCurADSourceEcpmPrice(double ecpm) {
        this.curADSourceEcpmPrice = ecpm;
    }

    public boolean isBiddingMode() {
        return property == 5;
    }

    /**
     * Capability defaults: each is false until a network subclass overrides it.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        // AdSourceTypeResolver decides the ad form from this loader; getAdSourceTypeValue exposes
        // the same answer publicly.
        return AdSourceTypeResolver.resolve(this);
    }

    /**
     * 供 AdWorker 读取广告形式
     */
    public AdSourceType getAdSourceTypeValue() {
        return getAdSourceType();
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * 读取广告主信息填入统计
     */
    protected void setAdvertisersEvent() {
    }

    protected Object getAdTarget() {
        return null;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }

    // ---------------------------------------------------------------- reward

    protected String makeRewardCallbackUserid() {
        // A null or empty user id becomes an empty string.
        String userId = AdCoreConfig.getUserInfo().getUserId();
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * 激励回调的附加数据（JSON），encode 时再做 URL 编码
     */
    protected String makeRewardCallbackExtraData(boolean encode) {
        // With sceneAdId "s1", positionId "p1" and no user id, this gives
        // {"sceneAdId":"s1","positionId":"p1","userId":""}. With encode set, that becomes
        // %7B%22sceneAdId%22%3A%22s1%22%2C and so on.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("sceneAdId", sceneAdId == null ? "" : sceneAdId);
            json.put("positionId", positionId == null ? "" : positionId);
            json.put("userId", makeRewardCallbackUserid());
        } catch (org.json.JSONException ignored) {
        }
        String data = json.toString();
        if (encode) {
            try {
                return java.net.URLEncoder.encode(data, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                return data;
            }
        }
        return data;
    }

    // ---------------------------------------------------------------- bidding

    protected void biddingECPMWin(AdLoader loser) {
        // The argument is the loser, kept in adLoader. The four hooks then run in this fixed order
        // and are all empty here, so a network reports only through the ones it overrides.
        this.adLoader = loser;
        // the winner's notices, each network under its own hook
        reportWin();
        sendWinNotice();
        reportEcpm();
        sendBidRequest();
    }

    protected void biddingECPMLoss(AdLoader winner) {
        this.winnerLoader = winner;
        this.winnerAdLoader = winner;
        this.adLoader = winner;
        if (winner != null) {
            // Stored as eCPM times 100, rounded: 12.34 becomes 1234. A null winner leaves
            // winnerPrice unchanged, while the three references still become null.
            this.winnerPrice = (int) Math.round(winner.getEcpm() * 100);
        }
        // the loser's notices, each network under its own hook
        reportLoss();
        sendLossNotice();
        reportLossStat();
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void reportWin() {
    }

    protected void reportLoss() {
    }

    protected void reportEcpm() {
    }

    protected void reportLossStat() {
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    protected void sendBidRequest() {
    }

    /**
     * S2S 竞价成功：保存报价与通知地址后加载
     */
    protected void handleS2sBiddingSuccess(String adm, double ecpm, String winUrls, String lossUrls) {
        // The adm is stored under both token fields, so code reading either name sees it. The
        // bid's eCPM also replaces the current eCPM before doLoad.
        this.bidToken = adm;
        this.biddingToken = adm;
        this.biddingEcpmPrice = ecpm;
        this.winNoticeUrls = winUrls;
        this.lossNoticeUrls = lossUrls;
        setCurADSourceEcpmPrice(ecpm);
        doLoad();
    }

    /**
     * Unlike handleS2sBiddingSuccess, a null ecpm keeps the current eCPM, and loading goes through
     * startLoadAd, which also ends in doLoad.
     */
    protected void handleS2sBid(String token, Double ecpm, String nurl, String lurl) {
        this.bidToken = token;
        this.biddingEcpmPrice = ecpm;
        this.bidUrl = nurl;
        this.trackingUrl = lurl;
        if (ecpm != null) {
            setCurADSourceEcpmPrice(ecpm);
        }
        startLoadAd();
    }

    /**
     * Same pattern as above with the template fields; a null ecpm leaves the current eCPM as it
     * was.
     */
    protected void reportBidSuccess(String bidResponse, Double ecpm, String winTemplate, String lossTemplate) {
        this.biddingToken = bidResponse;
        this.biddingEcpmPrice = ecpm;
        this.winNoticeTemplate = winTemplate;
        this.lossNoticeTemplate = lossTemplate;
        if (ecpm != null) {
            setCurADSourceEcpmPrice(ecpm);
        }
        doLoad();
    }

    /**
     * Same pattern as above with the ecpm and loss URLs; a null ecpm leaves the current eCPM as it
     * was.
     */
    protected void onBidPriceReceived(String token, Double ecpm, String ecpmUrl, String lossUrl) {
        this.biddingToken = token;
        this.biddingEcpmPrice = ecpm;
        this.ecpmUrl = ecpmUrl;
        this.lossUrl = lossUrl;
        if (ecpm != null) {
            setCurADSourceEcpmPrice(ecpm);
        }
        doLoad();
    }

    // ---------------------------------------------------------------- lifecycle

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    /**
     * The public lifecycle calls forward to protected hooks that do nothing unless a subclass
     * overrides them.
     */
    public void resume() {
        onResume();
    }

    public void stop() {
        onStop();
    }

    public void destroy() {
        // Guards against a second call: onDestroy runs once, however often destroy is called.
        if (destroyed) {
            return;
        }
        destroyed = true;
        onDestroy();
    }
}
