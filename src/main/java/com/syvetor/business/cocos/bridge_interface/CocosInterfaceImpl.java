/*
 * Carries out the game-facing bridge methods that CocosBridgeHandle reaches by reflection, each
 * taking the JSON argument sent from script. Most methods hand off to static helpers on
 * ICocosBridgeHandle, to ConfigManager, to EventBus or to the analytics SDK. Work that touches UI
 * is posted to the main thread. Two ad managers are created lazily by the load methods, and the
 * matching show methods do nothing until then. Strings from ad loads are sent back to the game by
 * evaluating script on the page. destroy runs the base cleanup and then releases both managers.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerManager;
import com.syvetor.business.cocos.feed_display_support.FeedDisplayAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.GamePage;
import unnamed.LaunchStatusEvent;
import unnamed.MainThreadHandler;
import unnamed.ServiceLocator;

import wendu.dsbridge.CompletionHandler;

/**
 * @decs: 交互实现
 */
public class CocosInterfaceImpl extends BaseCocosInterface implements ICocosBridgeHandle {


    /**
     * Banner manager created by loadAdView. showAdView and hideAdView return early while it is
     * null.
     */
    private FeedAdBannerManager mFeedAdDisplaySupport;
    /**
     * Created by loadAdSdk. showAd returns early while it is null.
     */
    private FeedDisplayAdManager mVideoAdSupport;

    //loading
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * Fetched once at construction and used to evaluate the ad load results as script.
     */
    private final ICocosService cocosService;

    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);
        cocosService = ServiceLocator.getInstance().getCocosService();
    }

    /**
     * The argument is ignored. The result is the device info JSON from RequestParamBuilder,
     * serialized to a string.
     */
    @Override
    public String getPheadString(JSONObject args) {
        JSONObject deviceInfo = RequestParamBuilder.buildDeviceInfo(AppHelper.getApplication(), true);
        return deviceInfo.toString();
    }

    public String getHost(JSONObject args) {
        return RequestParamBuilder.getDefaultCode(FeatureSwitch.getInstance());
    }

    @Override
    public void loadAdView(final JSONObject jsObj) {
        if (null == jsObj || null == mGamePage) {
            return;
        }
        // The manager is created inside the posted task. A showAdView call that arrives before
        // this task has run still sees null and returns.
        MainThreadHandler.runOnMainThread(() -> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdBannerManager(mGamePage.getContainerView(), getActivity());
            }

            try {
                // Each string the manager reports is placed between two decoded fragments and
                // evaluated on the page. If mGamePage is null by then, the string is dropped.
                mFeedAdDisplaySupport.loadAd(jsObj, s -> {
                    if (null != mGamePage) {
                        mGamePage.runOnPage(() -> cocosService.evaluateJs(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void showAdView(final JSONObject jsObj) {
        if (mFeedAdDisplaySupport == null || jsObj == null) {
            return;
        }

        MainThreadHandler.runOnMainThread(() -> mFeedAdDisplaySupport.updatePosition(jsObj));
    }

    @Override
    public void hideAdView(final JSONObject jsObj) {
        if (mFeedAdDisplaySupport == null || jsObj == null) {
            return;
        }
        MainThreadHandler.runOnMainThread(() -> {
            try {
                mFeedAdDisplaySupport.showAd(jsObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Uses the same lazy pattern as loadAdView, but this manager is built from the activity alone.
     * JSON errors from loadAd are swallowed.
     */
    @Override
    public void loadAdSdk(final JSONObject jsObj, CompletionHandler handler) {
        if (null == getActivity() || null == jsObj) {
            return;
        }
        MainThreadHandler.runOnMainThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedDisplayAdManager(getActivity());
            }
            try {
                mVideoAdSupport.loadAd(jsObj, s -> {
                    if (null != mGamePage) {
                        mGamePage.runOnPage(() -> cocosService.evaluateJs(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public void showAd(final JSONObject args) {
        if (mVideoAdSupport == null || args == null) {
            return;
        }
        MainThreadHandler.runOnMainThread(() -> {
            try {
                mVideoAdSupport.displayAd(args);
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public String getNetworkState(JSONObject args) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    /**
     * Completes at once, on the calling thread, with the same value getNetworkState returns.
     */
    @Override
    public void getNetworkStateCompletionHandler(JSONObject args, CompletionHandler handler) {
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject args, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), args, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject args, CompletionHandler handler) {
        MainThreadHandler.runOnMainThread(() -> {
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler);
        });
    }

    /**
     * The handler travels inside the posted event. The reply therefore comes from whichever
     * subscriber receives LaunchStatusEvent, not from this class.
     */
    @Override
    public void getLaunchStatus(JSONObject args, CompletionHandler handler) {
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    /**
     * The argument is not read, which is why launch can pass null.
     */
    @Override
    public void close(JSONObject jsObj) {
        MainThreadHandler.runOnMainThread(() -> mGamePage.getActivity().finish());
    }

    @Override
    public void enableOnBackpressed(JSONObject args) {
        if (null == args) {
            return;
        }
        // A missing key, or a value that is not a boolean, reads as false.
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHandler.runOnMainThread(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject args) {
        if (null == args) {
            return;
        }
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadHandler.runOnMainThread(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject jsObj) {
        return ICocosBridgeHandle.sIsAppinstall(jsObj);
    }

    @Override
    public void toast(JSONObject jsObj) {
        ICocosBridgeHandle.sTosat(jsObj);
    }

    @Override
    public void launch(JSONObject jsObj) {
        // When navigation arrives, close finishes this page's activity.
        ICocosBridgeHandle.sLaunch(jsObj, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                CocosInterfaceImpl.this.close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject jsObj) {
        MainThreadHandler.runOnMainThread(() -> {
            // The returned dialog is kept, so later showLoading calls receive the existing
            // instance and hideLoading can dismiss it. Both run on the main thread, so the field
            // is only touched there.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jsObj);
        });
    }

    @Override
    public void hideLoading(JSONObject jsObj) {
        MainThreadHandler.runOnMainThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject jsObj) {
        return ICocosBridgeHandle.sGetItem(jsObj);
    }

    @Override
    public boolean setItem(JSONObject jsObj) {
        return ICocosBridgeHandle.sSetItem(jsObj);
    }

    @Override
    public void removeItem(JSONObject jsObj) {
        ICocosBridgeHandle.sRemoveItem(jsObj);
    }

    @Override
    public double notchHeight(JSONObject jsObj) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject jsObj) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject jsObj) {
        return ConfigManager.getInstance().tryMarkOnce();
    }

    @Override
    public void downloadApk(JSONObject jsObj) {
        ICocosBridgeHandle.sDownloadApk(jsObj);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject jsObj, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsObj, handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject jsObj, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(jsObj, handler);
    }

    @Override
    public String saveDateForCompress(JSONObject jsObj) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsObj);
    }

    @Override
    public void vibrate(JSONObject jsObj) {
        ICocosBridgeHandle.sVibrate(jsObj);
    }

    /**
     * Passes the event name string and a nested properties object from args to SensorsData's
     * track. A missing properties key gives null. A null args throws here, and
     * CocosBridgeHandle.call catches that and returns "".
     */
    public void track(JSONObject args) {
        SensorsDataAPI.sharedInstance().track(args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), args.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Base cleanup runs first, then each ad manager that was created is destroyed. The fields keep
     * their references afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }
        if(mVideoAdSupport!=null){
            mVideoAdSupport.destroy();
        }
    }


}
