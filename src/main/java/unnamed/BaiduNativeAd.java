/*
 * Adapts a Baidu NativeResponse to the BaseAdDisplay contract. The getters read title,
 * description, icon, brand and image URLs straight from the wrapped response held in data.
 * onBindView and onBindViews hand the caller's views to the SDK for click and exposure tracking,
 * and that binding is what connects SDK events back to the base class: a click calls
 * notifyClicked, and an exposure records the impression and then calls notifyShown. Image URLs are
 * built once and cached in tags. getAdView supplies no view of its own, so callers lay out the
 * fields themselves.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdDisplay<NativeResponse> {
    public BaiduNativeAd(NativeResponse object, IAdListener listener) {
        super(object, listener);
    }

    /**
     * Binds a single title view by first looking up, on BaseAdDisplay itself, a declared method
     * with a decoded name and (ViewGroup, List) parameters. If the lookup succeeds, nothing is
     * bound here. If it throws NoSuchMethodException, the stack trace is printed and binding goes
     * through onBindViews.
     */
    @Override
    protected void onBindView(ViewGroup clickView, View titleView) {
        long j = System.currentTimeMillis();
        boolean hasImplement = false;

        // Only fall back to the list variant when the base class does not declare it
        try {
            BaseAdDisplay.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasImplement = true;
        } catch (NoSuchMethodException ignore) {
            ignore.printStackTrace();
        }
        if (!hasImplement) {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fallback list holds only titleView, so that view becomes the sole clickable view
            // and, when clickView is null, also the view the container is derived from.
            List<View> list = new ArrayList<>();
            list.add(titleView);
            onBindViews(clickView, list);
        }

        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers views only when data is non-null and list has at least one element. With no
     * response, or a null or empty list, it returns without registering, so no click or exposure
     * callback will ever fire for this ad.
     */
    @Override
    protected void onBindViews(ViewGroup clickView, List<View> list) {
        NativeResponse nativeResponse;
        View view2;
        long j2 = System.currentTimeMillis();
        if (!(this.data == null || list == null || list.size() <= 0)) {
            // With no container given, the first view stands in. It is used directly when it is a
            // ViewGroup; otherwise its parent is cast to ViewGroup. A detached non-group view
            // leaves the container null.
            if (clickView == null) {
                View view3 = list.get(0);
                if (view3 instanceof ViewGroup) {
                    clickView = (ViewGroup) view3;
                } else if (view3.getParent() != null) {
                    clickView = (ViewGroup) view3.getParent();
                } else {
                    clickView = null;
                }
            }
            // view2 is a single-assignment copy of clickView, which may be reassigned above and so
            // cannot be captured by the anonymous listener; the exposure callback needs it to
            // record the impression.
            view2 = clickView;
            nativeResponse = (NativeResponse) this.data;
            // The same list is passed as both view lists the SDK takes, so every given view is
            // tracked for clicks as well as for display.
            nativeResponse.registerViewForInteraction(clickView, list, list, new NativeResponse.AdInteractionListener() {
                public void onADExposureFailed(int i) {
                    long j = System.currentTimeMillis();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1693278748191L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Each SDK click is forwarded to the base class through notifyClicked; nothing
                // here filters repeated clicks, so each one is forwarded.
                public void onAdClick() {
                    long j = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd.this.notifyClicked();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1693278748191L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The impression is recorded against the container before notifyShown runs, so the
                // SDK has been told of the display before the base class is notified.
                public void onADExposed() {
                    long j = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduNativeAd.this.data).recordImpression(view2);
                    BaiduNativeAd.this.notifyShown();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1693278748191L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onADStatusChanged() {
                    long j3 = System.currentTimeMillis();
                    long j4 = System.currentTimeMillis() - j3;
                    if (j4 > 1693278748191L) {
                        System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onAdUnionClick() {
                    long j = System.currentTimeMillis();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1693278748191L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long j3 = System.currentTimeMillis() - j2;
        if (j3 > 1693278748192L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No request is made here; the response arrives already loaded through the constructor.
     */
    @Override
    public void load() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the Baidu logo mipmap resource id rather than a computed type, the same for every
     * instance.
     */
    @Override
    public int getAdType() {
        long j = System.currentTimeMillis();
        int res = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Reports the brand name as the app name, so this always matches getBrand.
     */
    @Override
    public String getAppName() {
        long j = System.currentTimeMillis();
        String appName = ((NativeResponse) this.data).getBrandName();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getTitle() {
        long j = System.currentTimeMillis();
        String title = ((NativeResponse) this.data).getTitle();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long j = System.currentTimeMillis();
        String desc = ((NativeResponse) this.data).getDesc();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long j = System.currentTimeMillis();
        String iconUrl = ((NativeResponse) this.data).getIconUrl();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Built lazily into the tags field on the first call and returned as that same list
     * afterwards. A non-empty single image URL wins; otherwise the multi-picture list is copied;
     * if both are absent, the cached list stays empty. For example, an empty image URL with
     * multi-picture URLs [a, b] gives [a, b], and later calls return it without consulting the
     * response again.
     */
    @Override
    public List<String> getImageUrls() {
        long j2 = System.currentTimeMillis();
        if (this.tags == null) {
            this.tags = new ArrayList<>();
            if (!TextUtils.isEmpty(((NativeResponse) this.data).getImageUrl())) {
                this.tags.add(((NativeResponse) this.data).getImageUrl());
            } else if (!(((NativeResponse) this.data).getMultiPicUrls() == null || ((NativeResponse) this.data).getMultiPicUrls().size() <= 0)) {
                this.tags.addAll(((NativeResponse) this.data).getMultiPicUrls());
            }
        }
        List<String> list = this.tags;
        long j3 = System.currentTimeMillis() - j2;
        if (j3 > 1693278748192L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * The label comes from app resources through AdCoreConfig's context: the download string when
     * isVideoAd is true, the detail string otherwise.
     */
    @Override
    public String getCallToAction() {
        String str;
        long j = System.currentTimeMillis();
        if (isVideoAd()) {
            str = AdCoreConfig.getContext().getResources().getString(R.string.baidu_ad_btn_ad_download);
        } else {
            str = AdCoreConfig.getContext().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Decided solely by the response's action type equalling 2, not by inspecting any media;
     * getCallToAction depends on this result.
     */
    @Override
    public boolean isVideoAd() {
        long j = System.currentTimeMillis();
        boolean actionType = ((NativeResponse) this.data).getAdActionType() == 2;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionType;
    }

    @Override
    public String getBrand() {
        long j = System.currentTimeMillis();
        String brandName = ((NativeResponse) this.data).getBrandName();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * Returns a fixed decoded string, not a value read from the response.
     */
    @Override
    public String getLogoUrl() {
        long j = System.currentTimeMillis();
        String logUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logUrl;
    }

    /**
     * Supplies no ready-made view, so callers must assemble the ad from the text and image
     * getters.
     */
    @Override
    public View getAdView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1693278748192L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
