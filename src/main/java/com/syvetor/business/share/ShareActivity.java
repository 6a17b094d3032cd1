/*
 * Bottom-sheet activity that shares a web link to one of five social platforms. The JSON in
 * sharecontent is parsed into a ShareBean once, in initView. Each platform button then builds a
 * UMWeb from that bean and hands it to UMShareAPI, and umAuthListener reports the outcome as a
 * toast naming the platform. The activity closes when the JSON is missing or fails to parse, or
 * when the background is tapped.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the injector in the same package can overwrite it with the intent extra;
     * the decoded default is used when no extra is present.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ShareBean mShareBean;
    private View bgLayout;
    private View shareLayout;
    /**
     * Each callback except onStart shows a toast built from the platform's display name
     * (getShareName) plus a fixed decoded suffix.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        // Left empty, so nothing is shown when a share begins.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        // initView reads sharecontent, so the injector must already have filled that field before
        // onCreate reaches this call.
        initView();
    }


    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping outside the share panel closes the activity.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // If sharecontent is null or fastjson throws, finish() is requested but initView carries
        // on. mShareBean then stays null, and onClick does nothing but track the click.
        try {
            if (null != sharecontent) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }


        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // One handler serves all five platform buttons; the view id picks the SHARE_MEDIA target.
        int id = v.getId();
        ShareAction action = new ShareAction(this);

        ShareContent content = new ShareContent();
        if (null != mShareBean) {
            if (id == R.id.wechatLayout) {
                // Both WeChat targets are gated on AppHelper.isContactsPermissionGranted. QQ,
                // QZone and Sina are gated on whether UMShareAPI reports that app as installed. On
                // a failed check a toast is shown and no platform is set on the action.
                if (AppHelper.isContactsPermissionGranted(this)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppHelper.isContactsPermissionGranted(this)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The content is attached to the action first and filled by loadContent afterwards. If
            // URL decoding fails there, mMedia is left unset.
            action.setShareContent(content);
            loadContent(content);
            try {
                // Exceptions from the share SDK are only printed, so a failed share leaves the
                // activity open with no toast.
                UMShareAPI.get(this).doShare(this, action, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, not just to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the shared web page from mShareBean. The URL is percent-decoded with a decoded
     * charset name, and the bean supplies the description and title. A thumbnail is added only
     * when the icon URL is non-empty, and the result is stored as the content's media.
     */
    private void loadContent(ShareContent content) {
        ShareBean bean = mShareBean;
        String umWebUrlService = null;
        try {
            umWebUrlService = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips building the UMWeb entirely, leaving the content without media.
            return;
        }
        UMWeb web = new UMWeb(umWebUrlService);
        web.setDescription(bean.getContent());
        web.setTitle(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), bean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /**
     * Maps the five supported platforms to fixed decoded labels for the toasts.
     */
    private String getShareName(SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Any other platform falls back to the enum's own string form; a null platform would throw
        // here.
        return shareMedia.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI obtained for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }


}
