/*
 * Adapts a KsNativeAd to BaseAdDisplay. Its accessors read title, description, icon, images, brand
 * and video view from the wrapped ad held in data. Binding goes through onBindViews, which
 * registers the click views with the ad and turns its click and show callbacks into notifyClicked
 * and notifyShown. onBindView first looks up, by reflection, a base-class method taking a
 * ViewGroup and a List, and falls back to onBindViews only when that lookup fails. Each method
 * times its body and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KuaishouNativeAdItem extends BaseAdDisplay<KsNativeAd> {
    public KuaishouNativeAdItem(KsNativeAd ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    protected void onBindView(ViewGroup viewGroup, View view){
        long t = System.currentTimeMillis();
        boolean isCompondAd = false;
        try {
            // The lookup uses a decoded name and a (ViewGroup, List) signature on BaseAdDisplay
            // only, not on this subclass.
            Method method = BaseAdDisplay.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
            // getDeclaredMethod throws instead of returning null when nothing matches, so the flag
            // becomes true only after a successful lookup.
            isCompondAd = (method != null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the list variant in the base class, bind the single view as a list
        if(!isCompondAd) {
            LogUtils2.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            // The single view is wrapped in a one-element list so that it goes through the same
            // registration path as multi-view binding.
            onBindViews(viewGroup,views);
        }
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void onBindViews(ViewGroup parent,List<View> clickViews){
        long t = System.currentTimeMillis();
        // Nothing is registered when the ad data is null or the click list is null or empty.
        if(this.data != null && clickViews != null && clickViews.size() > 0) {
            // When no parent is given, it is taken from the first click view: that view itself if
            // it is a ViewGroup, otherwise its parent, otherwise null. For example, [TextView
            // inside a LinearLayout] gives the LinearLayout.
            if(parent == null){
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup){
                    parent = (ViewGroup)firstView;
                } else if(firstView.getParent()!=null){
                    parent = (ViewGroup) firstView.getParent();
                }
                else{
                    parent = null;
                }
            }
            // A new anonymous listener is registered on every call, and it routes the ad's
            // callbacks back to this item.
            this.data.registerViewForInteraction(parent, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long t = System.currentTimeMillis();
                    KuaishouNativeAdItem.this.notifyClicked();
                    long tout = System.currentTimeMillis() - t;
                    if (tout > 1693278747753L) {
                        System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long t = System.currentTimeMillis();
                    KuaishouNativeAdItem.this.notifyShown();
                    long tout = System.currentTimeMillis() - t;
                    if (tout > 1693278747753L) {
                        System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long t = System.currentTimeMillis();
                    long tout = System.currentTimeMillis() - t;
                    if (tout > 1693278747753L) {
                        System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false without using the supplied click listener.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long t = System.currentTimeMillis();
                    long tout = System.currentTimeMillis() - t;
                    if (tout > 1693278747753L) {
                        System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long t = System.currentTimeMillis();
                    long tout = System.currentTimeMillis() - t;
                    if (tout > 1693278747753L) {
                        System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long t = System.currentTimeMillis();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long t = System.currentTimeMillis();
        // Returns a drawable resource id for a tag image rather than a numeric type code.
        int var = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public String getTitle() {
        long t = System.currentTimeMillis();
        String appName = this.data.getAppName();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getDescription(){
        long t = System.currentTimeMillis();
        String str = this.data.getAdDescription();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getIconUrl() {
        long t = System.currentTimeMillis();
        String str = this.data.getAppIconUrl();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public List<String> getImageUrls(){
        long t = System.currentTimeMillis();
        // The URL list is built once and cached in tags, so later calls return the same list even
        // if the ad's images change. A null image list leaves the cache empty rather than null.
        if (this.tags == null) {
            this.tags = new ArrayList<>();
            List<KsImage> imageList = data.getImageList();
            if (imageList != null) {
                final Iterator<KsImage> iterator = imageList.iterator();
                while (iterator.hasNext()) {
                    this.tags.add(iterator.next().getImageUrl());
                }
            }
        }
        List<String> result = this.tags;
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getCallToAction() {
        long t = System.currentTimeMillis();
        String var = this.data.getActionDescription();
        // TextUtils.isEmpty treats both null and "" as missing, and either one gets the decoded
        // fallback text.
        if (TextUtils.isEmpty(var)) {
            var = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public boolean isVideoAd() {
        long t = System.currentTimeMillis();
        // Only material type 1 counts as video, and any other value reports false.
        boolean var = (this.data.getMaterialType() == 1);
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public String getBrand() {
        long t = System.currentTimeMillis();
        String adSource = this.data.getAdSource();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getLogoUrl(){
        long t = System.currentTimeMillis();
        // The logo URL is a fixed decoded string and is not read from the ad.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public View getAdView() {
        long t = System.currentTimeMillis();
        // A fresh play config with sound disabled is built on every call, and the video view is
        // requested with the app context from AdCoreConfig rather than a view's context.
        KSAdVideoPlayConfigImpl videoConfig = new KSAdVideoPlayConfigImpl();
        videoConfig.setVideoSoundEnable(false);
        View videoView = this.data.getVideoView(AdCoreConfig.getContext(), videoConfig);
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Only returns the wrapped KsNativeAd; it fires no callback and changes no state.
     */
    public KsNativeAd dispatchClosed(){
        long t = System.currentTimeMillis();
        KsNativeAd var = data;
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278747753L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

}
