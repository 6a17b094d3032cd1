/*
 * Adapts one Sigmob native ad to the framework's display contract, exposing its title,
 * description, icon and call-to-action and binding it to host views. setupMediaView has to run
 * first: it builds a centered, full-width media layout and uses the ad's pattern type either to
 * mark the ad as video or to add a single image view to the container. onBindViews then registers
 * the container and click views with the SDK. It forwards exposure and click events to the base
 * class notifications and reports show errors to the listener. It binds the image view or the
 * video media container according to the mode chosen earlier.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAdData extends BaseAdDisplay<WindNativeAdData> {

    /**
     * Created by setupMediaView and returned by getAdView; null before that call.
     */
    private MediaViewLayout mediaView;
    /**
     * Holds exactly one view, and only for image creatives of pattern type 2 or 3.
     */
    private List<ImageView> imageViews;
    /**
     * True only for pattern type 1; onBindViews reads it to decide whether to bind the media
     * container as video.
     */
    private boolean videoMode;

    public SigmobNativeAdData(WindNativeAdData windNativeAdData, IAdListener listener) {
        super(windNativeAdData, listener);
    }


    @Override
    protected void onBindViews(ViewGroup nativeAdContainer, List<View> clickViews) {
        // The same list is passed as both the click views and the creative views.
        data.bindViewForInteraction(nativeAdContainer, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                notifyShown();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }

            @Override
            public void onAdError(WindAdError windAdError) {
                if (listener != null) {
                    // Listeners that implement IAdListener2 receive the SDK error code and message
                    // in an ErrorInfo; other listeners receive only the bare failure signal.
                    if (SigmobNativeAdData.this.listener instanceof IAdListener2) {
                        ((IAdListener2) SigmobNativeAdData.this.listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        SigmobNativeAdData.this.listener.onAdShowFailed();
                    }
                }
            }
        });

        // Null for pattern type 1 or any unknown type, so no image binding happens then.
        if (imageViews != null) {
            data.bindImageViews(imageViews, 0);
        }
        // videoMode is only set true inside setupMediaView after mediaView exists, so the
        // container is available here; the video callbacks are left empty.
        if (videoMode) {
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }
    }

    void setupMediaView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);
        // A pattern type other than 1, 2 or 3 matches no case, so videoMode keeps its default
        // false and the container stays empty.
        int mediaCreativeType = data.getAdPatternType();
        // 1: video creative, 2 and 3: image creatives
        switch (mediaCreativeType) {
            case 1: {
                videoMode = true;
                LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            break;
            case 3:
            case 2: {
                ImageView imageView = new ImageView(activity);
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                // The image view fills the container's width and takes its natural height.
                mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                videoMode = false;
                LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            break;
        }
    }

    @Override
    public void load() {
        // Releases the wrapped SDK ad data when it is present.
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
                // failures while releasing the ad data are ignored
            }
        }
    }

    @Override
    public int getAdType() {
        // Returns a drawable resource id for the source tag, not a numeric type code.
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return data.getCTAText();
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getBrand() {
        // The brand text is the same value as the title.
        return data.getTitle();
    }

    @Override
    public String getLogoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // Null until setupMediaView has been called.
        return mediaView;
    }
}
