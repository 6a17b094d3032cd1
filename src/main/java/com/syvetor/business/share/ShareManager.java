/*
 * Process-wide singleton that shares a web link, plain text or a bitmap through UMShareAPI and
 * then records an analytics event. Callers configure it by chaining the with… methods, each of
 * which stores state on the single instance and returns it. Share calls then read that state.
 * Context, bean, type and source persist between calls until overwritten, and releaseContext
 * clears the context. The platform is resolved from shareType when sharing, and every share method
 * tracks the event right after calling doShare, whatever the outcome.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 分享管理类
 * </pre>
 */
public class ShareManager {
    /**
     * Values accepted by withShareType and switched on by setPlatform and getShareChannel.
     */
    public static final int TYPE_NONE = 0;   //无效
    public static final int TYPE_WEIXIN = 1; //微信
    public static final int TYPE_WEIXIN_CIRCLE = 2; //朋友圈
    public static final int TYPE_QQ = 3; //QQ好友
    public static final int TYPE_QZONE = 4; //Qzone

    public static final int TYPE_SINA = 5; //新浪微博

    /**
     * Source-only marker with no elements; it documents that withShareType expects one of the
     * TYPE_ constants but enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType { }

    /**
     * Created lazily by the first getInstance call and returned by every later call.
     */
    private static ShareManager instance;

    /**
     * Defaults to WeChat and keeps the last value set, so a later share without withShareType
     * reuses the previous platform.
     */
    private int shareType = TYPE_WEIXIN;

    private String shareJson;

    /**
     * Set by withShareJson or withShareBean. An empty JSON string leaves whatever bean was set
     * before in place.
     */
    private ShareBean shareBean;

    /**
     * Sent as an analytics property with each share and may be null.
     */
    private String source;

    /**
     * Must be an Activity for the share methods, which cast it. The singleton holds it until
     * releaseContext clears it.
     */
    private Context context;

    private ShareManager(){}
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Fastjson exceptions from malformed JSON are not caught here and reach the caller.
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            this.shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int type) {
        this.shareType = type;
        return getInstance();
    }

    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * 分享网页链接
     */
    public void share(UMShareListener umShareListener) {
        // A missing context or bean only logs an error, so nothing is shared or tracked.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Throws ClassCastException if the stored context is not an Activity.
        ShareAction action = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        action.setShareContent(content);
        ShareBean bean = shareBean;
        // setPlatform may only toast and leave the action without a platform, and doShare is still
        // called below.
        setPlatform(action);
        setWebContent(content, bean);
        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        // The analytics event records the channel label and the source; a JSONException only skips
        // the remaining properties.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.propKeyS, getShareChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 仅分享文字
     */
    public void shareText(UMShareListener umShareListener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        // Only the bean's content text is sent; no ShareContent or media is attached.
        action.withText(shareBean.getContent());
        setPlatform(action);
        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.propKeyS, getShareChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 分享图片
     */
    public void shareImage(Bitmap image, Bitmap thumbImage, UMShareListener umShareListener) {
        // Only the context is required here, since the image comes from the arguments rather than
        // shareBean.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        action.setShareContent(content);
        setPlatform(action);
        setImageContent(content, image, thumbImage);
        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.propKeyS, getShareChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 设置图片分享内容
     */
    public void setImageContent(ShareContent shareContent, Bitmap image, Bitmap thumbImage) {
        UMImage umImage = new UMImage(context, image);
        // Without a separate thumbnail the full image is reused as its own thumbnail.
        if (thumbImage != null) {
            umImage.setThumb(new UMImage(context, thumbImage));
        } else {
            umImage.setThumb(new UMImage(context, image));
        }
        shareContent.mMedia = umImage;
    }

    /**
     * 设置分享内容
     */
    public void setWebContent(ShareContent shareContent, ShareBean bean) {
        String umWebUrlService = null;
        try {
            // If decoding fails, the URL stays null and the UMWeb is still built with it, unlike
            // ShareActivity.loadContent, which returns early.
            umWebUrlService = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(umWebUrlService);
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getContent());
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(context, bean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Chooses the SHARE_MEDIA target from shareType, with the same checks as
     * ShareActivity.onClick. TYPE_NONE or any unknown value leaves no platform set and shows no
     * toast.
     */
    private void setPlatform(ShareAction action) {
        switch (shareType) {
            case TYPE_WEIXIN:
                if (AppHelper.isContactsPermissionGranted(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppHelper.isContactsPermissionGranted(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * Only four types have their own label. TYPE_QZONE has no case, so it gets the same fallback
     * label as TYPE_NONE; for example, shareType 4 returns the string built on the last line.
     */
    private String getShareChannel() {
        switch (shareType) {
            case TYPE_WEIXIN:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WEIXIN_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * After this the share methods log and return until withContext supplies a new context.
     */
    public void releaseContext() {
        context = null;
    }
}
