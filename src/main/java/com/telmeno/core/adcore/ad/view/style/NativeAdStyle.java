/*
 * Default native ad layout built in code: a root FrameLayout holds a vertical column of icon,
 * title, description, image, app-info line and button, with the logo at bottom-start and a close
 * mark at top-end. The constructor does not attach root to the given parent; callers place the
 * view from getAdContainer. setAd copies text from a BaseAdDisplay, may insert the display's own
 * ad view below the image, and shows author and version if they were set first. release detaches
 * root again.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdDisplay;

/**
 * 默认的原生广告样式：图标、标题、描述、大图、按钮、标识与关闭按钮
 */
public class NativeAdStyle implements AdViewRender, AdStyleRender, AdRender, AdView, NativeAdStyleRender, AdStyle, AppInfoRender {
    protected final Context context;
    protected final ViewGroup parent;
    protected final FrameLayout root;
    protected final LinearLayout content;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final ImageView imageView;
    protected final TextView callToActionView;
    protected final ImageView logoView;
    protected final TextView closeView;
    protected final TextView appInfoView;
    /**
     * setAd reads author and version only when it runs, so set them before calling setAd; changing
     * them afterwards does not update the shown line.
     */
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public NativeAdStyle(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        root = new FrameLayout(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        callToActionView = new TextView(context);
        appInfoView = new TextView(context);
        // Hidden until setAd finds an author or version to show.
        appInfoView.setVisibility(View.GONE);
        logoView = new ImageView(context);
        closeView = new TextView(context);
        closeView.setText("×");
        // Child order fixes positions: icon 0, title 1, description 2, image 3, app info 4, button
        // 5. setAd uses the image's index to insert the ad view.
        content.addView(iconView);
        content.addView(titleView);
        content.addView(descriptionView);
        content.addView(imageView);
        content.addView(appInfoView);
        content.addView(callToActionView);
        root.addView(content);
        root.addView(logoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getCallToActionView() {
        return callToActionView;
    }

    /**
     * Returns the inner column only; the logo and close view sit in root, reached through
     * getAdContainer.
     */
    @Override
    public View getAdView() {
        return content;
    }

    @Override
    public ImageView getLogoView() {
        return logoView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Click and selected state are applied to root, the outermost view, not to content.
        root.setClickable(clickable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Unchecked cast of the FrameLayout root: asking for a ViewGroup subtype that FrameLayout
        // is not makes the caller's assignment throw ClassCastException.
        return (T) root;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getParentView() {
        return parent;
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public void setSelected(boolean selected) {
        root.setSelected(selected);
    }

    @Override
    public void setAd(BaseAdDisplay<?> adDisplay) {
        if (adDisplay == null) {
            return;
        }
        titleView.setText(adDisplay.getTitle());
        descriptionView.setText(adDisplay.getDescription());
        callToActionView.setText(adDisplay.getCallToAction());
        View adView = adDisplay.getAdView();
        // The ad view is added only if it has no parent. This stops a second setAd with the same
        // view from adding it twice, and skips a view attached elsewhere, leaving the image as it
        // was. With the image at index 3, the ad view goes in at 4, above the app-info line.
        if (adView != null && adView.getParent() == null) {
            imageView.setVisibility(View.GONE);
            content.addView(adView, content.indexOfChild(imageView) + 1);
        }
        if (versionName != null || authorName != null) {
            appInfoView.setVisibility(View.VISIBLE);
            // A missing part becomes empty text, so author "Dev" with no version shows "Dev " with
            // a trailing space.
            appInfoView.setText((authorName == null ? "" : authorName) + " " + (versionName == null ? "" : versionName));
        }
    }

    @Override
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    @Override
    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    /**
     * 移出容器
     */
    public void release() {
        // Detaches root from whatever parent holds it, which may differ from the constructor's
        // parent. Nothing happens when there is no parent, and any parent is cast to ViewGroup.
        ViewGroup group = (ViewGroup) root.getParent();
        if (group != null) {
            group.removeView(root);
        }
    }
}
