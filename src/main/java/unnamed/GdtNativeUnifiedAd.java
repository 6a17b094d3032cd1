/*
 * Wraps one native unified ad object from the ad SDK so the shared BaseAdDisplay code can show it.
 * The getters expose its text, images and a video view. The bind methods attach the ad to a
 * caller's views. A bind goes from onBindView to onBindViews, which finds or creates a
 * NativeAdContainer and registers click views with the SDK. It also installs an event listener
 * that turns exposure and click callbacks into notifyShown and notifyClicked and reports errors,
 * and it binds the MediaView only if getAdView has already created it. load() destroys the held ad
 * data rather than fetching any.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method measures its own run time and prints a decoded message only when the elapsed
 * milliseconds exceed the fixed constant; this pattern repeats unchanged throughout and has no
 * effect on results.
 */
public class GdtNativeUnifiedAd extends BaseAdDisplay<NativeUnifiedADData>
{
    /**
     * The placement, scene and source values are read only when an SDK error is reported in
     * onADError.
     */
    private final String placementId;
    private final String sceneId;
    private final String sourceTag;
    /**
     * Converted from 15dp to pixels once, when the class loads; used as both width and height of
     * the small click view that onBindViews creates.
     */
    private static final int padding = DimensionUtils.dpToPx(15.0F);
    /**
     * Created lazily by getAdView for video ads and read by onBindViews; it stays null for other
     * ad types, so no media binding happens for them.
     */
    private MediaView mediaView;
    /**
     * May be null when the short constructor is used; onBindViews then builds a default option and
     * stores it here for later binds.
     */
    private VideoOption videoOption;

    public GdtNativeUnifiedAd(NativeUnifiedADData nUnifiedADData, VideoOption option ,String placementId, String sceneId, String sourceTag, IAdListener listener)
    {
        super(nUnifiedADData, listener);
        this.placementId = placementId;
        this.sceneId = sceneId;
        this.sourceTag = sourceTag;
        this.videoOption = option;
    }
    /**
     * Passes a null video option, so the defaults are applied at bind time.
     */
    public GdtNativeUnifiedAd(NativeUnifiedADData nUnifiedADData,String placementId, String sceneId, String sourceTag, IAdListener listener)
    {
        this(nUnifiedADData,null,placementId, sceneId, sourceTag, listener);
    }

    /**
     * Uses reflection to ask whether BaseAdDisplay itself declares a method with the decoded name
     * taking (ViewGroup, List). getDeclaredMethod sees only methods declared directly on that
     * class, not inherited ones. Only when the lookup fails is the single view wrapped in a list
     * and passed to onBindViews; when it succeeds, this override binds nothing.
     */
    @Override
    protected void onBindView(ViewGroup group, final View view) {
        long startTime = System.currentTimeMillis();
        // Falls back to the list variant when the base class does not declare it
        boolean hasListBinding = false;
        try {
            BaseAdDisplay.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasListBinding = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the case that triggers the fallback below, so the exception is
            // only printed, not rethrown.
            e.printStackTrace();
        }

        if (!hasListBinding){
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onBindViews(group,views);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null group or a null or empty view list returns early, with no container, no binding and
     * no listeners.
     */
    @Override
    protected void onBindViews(ViewGroup group, List<View> views) {
        long startTime = System.currentTimeMillis();

        if (group == null || null == views || views.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278749305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context context = group.getContext();
        // If an ancestor container is found, the caller's views are registered directly as the
        // SDK's click views.
        NativeAdContainer container = findAdContainer(group);
        List<View> clickViews;
        if(container == null) {

            // When no ancestor container exists, a new one is added to fill the group (-1 is
            // MATCH_PARENT for both sizes). A 15dp-square view inside it is then registered with
            // the SDK instead of the caller's views.
            container = new NativeAdContainer(context);
            group.addView(container, -1, -1);
            // Small click target registered with the SDK; the first given view forwards its clicks to it
            View clickView =  new View(context);

            clickViews = new ArrayList<>();
            clickViews.add(clickView);
            container.addView(clickView, padding, padding);

            // Only the first view gets this listener, and it replaces any click listener already
            // set on that view. Its clicks are passed on to the registered small view, so the SDK
            // sees them.
            views.get(0).setOnClickListener(clicked -> performClickAndTrack(clickView, clicked));
        } else {
            clickViews = views;
        }

        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) +views.size());
        NativeAdContainer adContainer = container;

        // Binds with the context of the group; clickViews is either the caller's list or the
        // single small view, as chosen above.
        data.bindAdToView(context, adContainer, null, clickViews);

        // Exposure and click callbacks map to the base class's notifyShown and notifyClicked;
        // status changes are ignored apart from the timing check.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                notifyShown();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                notifyClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The message joins the SDK error code, a decoded string and the SDK message. It
                // is reported with type 1 and this ad's placement, scene and source values, using
                // the app-wide context from AdCoreConfig.
                String errorMessage = adError.getErrorCode() +StringDecoder.decode(new byte[]{}, new byte[]{}) +adError.getErrorMsg();
                com.telmeno.core.statistics.AdErrorStatistics.getInstance(com.telmeno.core.adcore.core.AdCoreConfig.getContext()).report(1,placementId, sceneId, sourceTag,errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Media is bound only when getAdView ran before this bind, because that is where mediaView
        // is created; calling getAdView afterwards leaves the video unbound.
        if (mediaView != null) {
            if(videoOption == null){
                // A default option from the builder replaces a null one and is kept in the field,
                // so a later bind reuses the same object.
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below does nothing beyond the timing check.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278749305L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls performClick on the view registered with the SDK first, then records the tap with the
     * analytics helper against the view the user actually touched.
     */
    private static void performClickAndTrack(View view, View targetView) {
        long startTime = System.currentTimeMillis();
        view.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(targetView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Starts at the group's parent, not the group itself, so a group that is itself a
     * NativeAdContainer is not matched. It checks at most six ancestors, depth 0 through 5.
     * Example: group → LinearLayout → NativeAdContainer: depth 0 sees the LinearLayout and steps
     * up, and depth 1 returns the container. If nothing matches, it returns null.
     */
    private NativeAdContainer findAdContainer(ViewGroup nativeAdContainer) {
        long startTime = System.currentTimeMillis();
        NativeAdContainer found = null;
        ViewParent parent = nativeAdContainer.getParent();

        for(int depth = 0; depth <= 5; ++depth) {
            if (parent instanceof NativeAdContainer) {
                found = (NativeAdContainer)parent;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return found;
            }

            // A null parent means the top of the view tree was reached, so the search stops early.
            if (parent == null) {
                break;
            }

            parent = parent.getParent();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }
    /**
     * Requests no ad; it releases the held SDK object through destroy and swallows any exception
     * from that call. The data field still holds the object afterwards.
     */
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        if (data != null){
            try{
                data.destroy();
            }catch (Exception e){}
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the constant 0 whatever the ad data is.
     */
    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Prefers the app name from the ad's app info when that info exists and the name is non-empty;
     * otherwise it falls back to the ad title. getBrand always returns the ad title.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        if(data.getAppMiitInfo() !=null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName()))
        {
            String appName = data.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278749305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        else {
            String title = data.getTitle();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278749305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return title;
        }
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Fills the base class's tags list on the first call and returns that same instance on every
     * later call, so changes a caller makes to it are seen by later callers. It copies the image
     * list when that list is non-empty; otherwise it adds the single image URL, even if that is
     * null. Example: an empty image list gives a one-element list holding getImgUrl().
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if(tags == null)
        {
            tags = new ArrayList<>();

            List<String> imgList = data.getImgList();
            if(imgList != null && !imgList.isEmpty()) {
                tags.addAll(imgList);
            }
            else {
                tags.add(data.getImgUrl());
            }
        }
        List<String> imageUrls = tags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    /**
     * Returns a fixed decoded string, not a value from the ad data; getLogoUrl works the same way.
     */
    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        String callToAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callToAction;
    }

    /**
     * Uses the same pattern-type test as getAdView, so an ad reported as video is also one that
     * gets a MediaView.
     */
    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean videoAd = data.getAdPatternType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAd;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String logoUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    /**
     * Returns one shared MediaView, built once with the app-wide context from AdCoreConfig rather
     * than the bind group's context; it returns null for any other pattern type.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Pattern type 2 is a native video ad
        if(data.getAdPatternType() == 2){
            if(mediaView == null){
                mediaView = new MediaView(com.telmeno.core.adcore.core.AdCoreConfig.getContext());
            }
            MediaView view = mediaView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278749305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
