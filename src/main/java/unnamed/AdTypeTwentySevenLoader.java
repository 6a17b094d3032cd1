package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdTypeTwentySevenLoader extends CsjBiddingAdLoader {

    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override protected Object getAdvertisersInformation() throws Throwable {
        long aw = System.currentTimeMillis();
        JSONObject object=getAdExtraJson();

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public AdTypeTwentySevenLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String bidAdm) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,bidAdm);
    }

    @Override protected String getBidToken() {
        long aw = System.currentTimeMillis();

        String b = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,8);

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override protected void loadAd(){
        long aw = System.currentTimeMillis();

        AdSlot adSlot=buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override public void onError(int code, String message) {
                long aw = System.currentTimeMillis();

                LogUtils2.error(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},
                        new byte[]{})+positionId
                        +StringDecoder.decode(new byte[]{},
                        new byte[]{})+code+StringDecoder.decode(new byte[]{},
                        new byte[]{})+message);
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{},
                        new byte[]{})+message);

                long bw = System.currentTimeMillis();

                if (bw - aw > 1693278749262L) {

                    System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long aw = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},
                        new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},
                        new byte[]{})+positionId);
                fullScreenVideoAd=ad;
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(AdTypeTwentySevenLoader.this));
                interactionListener=new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override public void onAdShow() {
                        long aw = System.currentTimeMillis();

                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                                new byte[]{})+sceneAdId+StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})+positionId);
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }
                        VideoTipsController.getInstance(application).showVideoTips(params!=null?params.getVideoTips():"");

                        long bw = System.currentTimeMillis();

                        if (bw - aw > 1693278749262L) {

                            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onAdVideoBarClick() {
                        long aw = System.currentTimeMillis();

                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }

                        long bw = System.currentTimeMillis();

                        if (bw - aw > 1693278749262L) {

                            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onAdClose() {
                        long aw = System.currentTimeMillis();

                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener!=null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long bw = System.currentTimeMillis();

                        if (bw - aw > 1693278749262L) {

                            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoComplete() {
                        long aw = System.currentTimeMillis();

                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener!=null){
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();

                        long bw = System.currentTimeMillis();

                        if (bw - aw > 1693278749262L) {

                            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onSkippedVideo() {
                        long aw = System.currentTimeMillis();

                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener!=null){
                            adListener.onSkippedVideo();
                        }

                        long bw = System.currentTimeMillis();

                        if (bw - aw > 1693278749262L) {

                            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener!=null){
                    adListener.onAdLoaded();
                }

                long bw = System.currentTimeMillis();

                if (bw - aw > 1693278749262L) {

                    System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long aw = System.currentTimeMillis();

                long bw = System.currentTimeMillis();

                if (bw - aw > 1693278749262L) {

                    System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onFullScreenVideoCached() {
                long aw = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long bw = System.currentTimeMillis();

                if (bw - aw > 1693278749262L) {

                    System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long aw = System.currentTimeMillis();

        AdSlot.Builder builder=new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        applyBidParams(builder);
        AdSlot adSlot=builder.build();

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override protected boolean isVideo() {
        long aw = System.currentTimeMillis();


        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override protected void doShow(Activity activity) {
        long aw = System.currentTimeMillis();

        if(fullScreenVideoAd!=null&&activity!=null){
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(AdTypeTwentySevenLoader.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override protected AdSourceType getAdSourceType() {
        long aw = System.currentTimeMillis();

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }

    // Reads the SDK's internal object from the loaded ad by reflection and asks it for its JSON data
    protected JSONObject getAdExtraJson() throws Throwable {
        long aw = System.currentTimeMillis();

        Field innerField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject=innerField.get(fullScreenVideoAd);
        Method method = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(innerObject);

        long bw = System.currentTimeMillis();

        if (bw - aw > 1693278749262L) {

            System.out.println((bw-aw)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
