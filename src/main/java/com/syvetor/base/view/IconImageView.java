/*
 * An ImageView that can draw, on top of its normal image, a Drawable icon and a short text badge;
 * both are drawn only after showText() has been called. Setters store the value and call
 * invalidate(), and onDraw re-measures the text on every frame. Without an icon, the text is
 * right-aligned offsetX from the right edge. With an icon, the icon's left edge sits at the
 * horizontal centre plus offsetX, and the text is centred inside the icon's bounds. The text is
 * replaced by overflowText when it is at least as wide as the icon.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {
    /**
     * Icon的Drawable
     */
    private Drawable icon;
    /** 文字内容 */
    private String text;
    /** 文字的X轴偏移量 */
    private int offsetX;
    /** 文字的Y轴偏移量 */
    private int offsetY;
    /** 文字相对于Icon的X轴偏移量 */
    private int textOffsetX;
    /** 文字相对于Icon的Y轴偏移量 */
    private int textOffsetY;
    /** 字体大小 */
    private float textSize;
    /** 字体颜色 */
    private int textColor = Color.WHITE;
    /** 是否显示文字 */
    private boolean showText;

    /** 文字画笔 */
    private Paint textPaint = new Paint();
    /**
     * 测量文字宽高的矩形框，复用以避免频繁创建对象
     */
    private Rect textBounds = new Rect();
    /** 1dp对应的像素值 */
    private float density;
    /** 文字是否是数字 */
    private boolean textIsChinese;

    /** 文字过长时显示的替代文字 */
    private final String overflowText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public IconImageView(Context context) {
        super(context);
        // Each constructor calls initPaint, so the paint and density are ready before the first
        // draw.
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // Anti-aliasing smooths text edges. density is read from the system display metrics, not
        // from this view's context.
        textPaint.setAntiAlias(true);
        // 获取屏幕密度
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra to draw; the base ImageView has already drawn its image.
        if (icon == null && text == null) {
            return;
        }

        final int width = getWidth();
        if (icon != null && showText) {
            canvas.save();
            // Puts the icon's top-left at the horizontal centre plus offsetX, offsetY down.
            // save/restore keeps this translation from shifting the text.
            canvas.translate(width / 2 + offsetX, offsetY);
            icon.draw(canvas);
            canvas.restore();
        }

        if (text != null && showText) {
            // Set on every frame so changes from setTextSize and setTextColor take effect.
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);

            // 为了提高性能，所有关于文字的操作都在此完成
            String tempText = text;
            boolean tempDigit = textIsChinese;
            // 测量文字宽高
            textPaint.getTextBounds(tempText, 0, tempText.length(), textBounds);
            float textHeight = textBounds.height();
            float textWidth = textPaint.measureText(tempText);
            // 文字靠右
            float textX = width - offsetX - textWidth;
            // The baseline sits textHeight below offsetY, so glyph tops land near offsetY.
            float textY = offsetY + textHeight;
            if (icon != null) {
                /*
                 * 如果有Icon，文字在Icon中居中。
                 * 判断文字尺寸是否比Icon还宽，如果比Icon还宽，则省略显示
                 */
                final Rect iconBounds = icon.getBounds();
                final int iconWidth = iconBounds.width();
                final int iconHeight = iconBounds.height();
                // Text as wide as the icon or wider is swapped for overflowText and re-measured;
                // setting tempDigit to false also applies the one-dp lift below.
                if (iconWidth <= textWidth) {
                    tempText = overflowText;
                    tempDigit = false;
                    // 刷新文字尺寸
                    textPaint.getTextBounds(tempText, 0, tempText.length(), textBounds);
                    textHeight = textBounds.height();
                    textWidth = textPaint.measureText(tempText);
                }
                // Centres the text in the icon. Example: width 100, offsetX 0, iconWidth 40,
                // textWidth 20 gives x = 50 + 10 = 60 plus textOffsetX; iconHeight 40 and
                // textHeight 10 give a baseline at offsetY + 25 plus textOffsetY.
                textX = width / 2 + offsetX + (iconWidth - textWidth) / 2 + textOffsetX;
                textY = offsetY + textHeight + (iconHeight - textHeight) / 2 + textOffsetY;
            }

            if (!tempDigit) {
                // When tempDigit is false, the text is raised by one dp, converted to pixels.
                textY -= density;
            }
            canvas.drawText(tempText, textX, textY, textPaint);
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (icon != null) {
            // Resets the bounds to the intrinsic size and replaces any earlier setIconSize, so
            // call setIconSize after setIcon.
            this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setIconSize(int iconWidth, int iconHeight) {
        if (icon != null) {
            // With no icon set, the requested size is not remembered for a later icon.
            icon.setBounds(0, 0, iconWidth, iconHeight);
        }
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Text longer than 3 characters becomes its first 2 plus overflowText, e.g. "12345"
        // becomes "12" followed by overflowText; 3 or fewer are kept as given.
        if (text != null && text.length() > 3) {
            text = text.substring(0, 2) + overflowText;
        }
        this.text = text;
        // Computed from the possibly shortened text and read by onDraw to decide the one-dp lift.
        textIsChinese = NumberUtils.isNumeric(text);
        invalidate();
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        invalidate();
    }

    public int getTextOffsetX() {
        return textOffsetX;
    }

    public void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
        invalidate();
    }

    public int getTextOffsetY() {
        return textOffsetY;
    }

    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void hideText() {
        // onDraw checks showText for both the icon and the text, so this hides both.
        this.showText = false;
        invalidate();
    }

    public void showText() {
        this.showText = true;
        invalidate();
    }

}
