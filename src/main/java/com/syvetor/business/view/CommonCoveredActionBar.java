/*
 * Overlays a page with a title bar whose opacity follows the page's scroll. A host registers a
 * title and an ActionBarCallback, then passes a JSON config to applyConfig, which sets visibility,
 * colours, background and a style that decides whether scrolling drives the status bar icons. The
 * host then forwards scroll offsets to onScroll. onScroll divides them by scrollRange into an
 * alpha and, through the callback, flips the icon shade once alpha crosses 0.6.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibility;

/**
 * 通用的覆盖式标题栏
 */
public class CommonCoveredActionBar extends FrameLayout {
    //显示背景布局
    private RelativeLayout contentLayout;
    //背景图片
    private ImageView backgroundImage;
    //虚拟状态栏
    private View statusBarView;
    private TextView titleView;
    //左侧返回按钮
    private ImageView backView;
    private LinearLayout menuContainer;
    //action bar高度
    private int actionBarHeight;
    //是否启用滑动逻辑
    private boolean scrollEnabled;
    //颜色是否翻转
    private boolean inverted;

    //实时显示透明度
    private float alpha;
    //透明度变为完全不透明所需滑动的距离
    private int scrollRange;
    /**
     * Used by applyConfig, applyStyle and the scroll logic without a null check, so
     * setTitleAndCallback must run before them.
     */
    private ActionBarCallback callback;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself; initViews can only find its children after that.
     */
    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);

        //状态栏高度适配
        DeviceUtils.adjustViewHeight(AppHelper.getApplication(), statusBarView);
        //设置初始化的alpha值
        setAlpha(0f);

        // Pixels of scroll needed for alpha to reach 1; applyConfig may replace this value.
        scrollRange = 200;
        int height = getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
        int statusBarHeight = DeviceUtils.getStatusBarHeight(getContext());
        // Status bar area plus bar height; it sizes the background image and is subtracted from
        // the configured height in applyConfig.
        actionBarHeight = statusBarHeight + height;
    }

    /**
     * @return 返回菜单按钮容器，便于添加菜单按钮
     */
    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * Null or empty titles keep the current text, so a config without a title keeps the one set
     * through setTitleAndCallback.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }


    public void setBackClickListener(OnClickListener listener) {
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }

    public void hideBackButton() {
        ViewVisibility.hide(backView);
    }

    private void showBackButton() {
        ViewVisibility.show(backView);
    }

    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    /**
     * Stretches the image over the status bar area as well, then Glide loads the URL into it.
     */
    private void loadBackgroundImage(String url) {
        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        layoutParams.height = actionBarHeight;
        Glide.with(getContext()).load(url).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void setTitleAndCallback(String title, ActionBarCallback cb) {
        this.setTitle(title);
        this.callback = cb;
    }

    public void applyConfig(JSONObject extension) {
        //样式类型
        int styleType;
        //配色样式区域高度
        int contentHeight;

        // Missing keys fall back to defaults: visibility 0 (hidden), empty title and URL, title
        // colour 0 (keep the style colour), white background, style 1 and height 0.
        int visibility = extension.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = extension.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = extension.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int bgColor = extension.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Color.WHITE);
        String bgUrl = extension.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        styleType = extension.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        contentHeight = DisplayUtils.dpToPx((float) extension.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        //如果配置了显示状态下高度，更新需要滑动的距离
        if (contentHeight - actionBarHeight > 0) {
            // Example: a height converting to 600 px with actionBarHeight 200 px gives scrollRange
            // 400; a height at or below actionBarHeight keeps the previous range.
            scrollRange = contentHeight - actionBarHeight;
        }

        // Only 1 shows the bar and applies a style; 2 hides it but makes the host status bar
        // transparent; any other value just hides it.
        switch (visibility) {
            case 0:
                setVisibility(GONE);
                break;
            case 1:
                //显示本ActionBar
                callback.setStatusBarVisibility(GONE);
                setVisibility(VISIBLE);
                applyStyle(styleType);
                break;
            case 2:
                callback.setStatusBarColor(Color.TRANSPARENT);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }

        // Applied after the style, so a non-zero title colour overrides the style's white or dark
        // grey.
        setTitle(title);
        if (titleColor != 0) {
            //动态配置标题颜色
            setTitleColor(titleColor);
        }

        if (TextUtils.isEmpty(bgUrl)) {
            //使用纯色背景
            setContentBackgroundColor(bgColor);
        } else {
            //使用图片背景
            loadBackgroundImage(bgUrl);
        }
    }

    /**
     * Types 2 and 3 give a white title and back icon, and any other type gives dark grey. Types 2
     * and 4 disable the scroll-driven icon flip. Types 3 and 4 set inverted, which reverses the
     * icon shade at start and in updateStateForAlpha.
     */
    private void applyStyle(int styleType) {
        //默认使用深灰色显示内容
        int default_style = 1;

        switch (styleType) {
            case 2:
                inverted = false;
                scrollEnabled = false;
                //使用白色显示内容
                default_style = 2;
                break;
            case 3:
                inverted = true;
                scrollEnabled = true;
                //使用白色显示内容
                default_style = 2;
                break;
            case 4:
                inverted = true;
                scrollEnabled = false;
                break;
            default:
                inverted = false;
                scrollEnabled = true;
                break;
        }

        //设置状态栏图标颜色
        callback.setLightStatusIcons(!inverted);
        //白色或深灰色标题
        setTitleColor(default_style == 2 ? Color.WHITE : getResources().getColor(R.color.color_222222));
        // A back button hidden by hideBackButton keeps its old drawable.
        if (backView.getVisibility() == VISIBLE) {
            //返回按钮与标题颜色风格一致
            backView.setImageResource(default_style == 2 ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    /**
     * Example: scrollRange 200 and scrollY 150 give alpha 0.75; offsets beyond the range give
     * values above 1.
     */
    public void onScroll(int scrollY) {
        alpha = (float) scrollY / scrollRange;
        setAlpha(alpha);
        updateStateForAlpha(alpha);
    }

    /**
     * Above 0.6, non-inverted styles get dark icons and inverted ones get light icons; at or below
     * 0.6 it is the reverse. The callback fires on every scroll, even when the shade does not
     * change.
     */
    private void updateStateForAlpha(float currentAlpha) {
        if (scrollEnabled) {
            //根据透明度切换状态栏图标颜色
            if (inverted) {
                if (currentAlpha > 0.6f) {
                    callback.setLightStatusIcons(true);
                } else {
                    callback.setLightStatusIcons(false);
                }
            } else {
                if (currentAlpha > 0.6f) {
                    callback.setLightStatusIcons(false);
                } else {
                    callback.setLightStatusIcons(true);
                }
            }
        }
    }

    /**
     * Uses the alpha from the last onScroll, or 0 before any scroll; does nothing while scrolling
     * is disabled.
     */
    public void reapplyAlpha() {
        //按当前透明度主动刷新状态栏样式
        updateStateForAlpha(alpha);
    }

    //回调方法
    public interface ActionBarCallback {
        void setStatusBarVisibility(int visibility);

        void setStatusBarColor(int color);

        /**
         * true requests light icons, false dark ones.
         */
        void setLightStatusIcons(boolean light);
    }
}
