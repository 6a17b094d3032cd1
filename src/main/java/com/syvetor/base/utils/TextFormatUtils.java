/*
 * Formats text for TextViews by hard-wrapping it to a pixel width and cleaning it with fixed
 * regular expressions. It also builds spanned strings with per-part sizes, colours or
 * strikethrough, and turns prices and counts into short display strings. setWrappedText and
 * setWrappedTextWidth wrap the output of normalizeText. formatPrice and formatPriceClamped round
 * to two places before handing the double to toPlainNumber. There are no fields, so calls share no
 * state.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {
    public TextFormatUtils() {
    }

    public static void setWrappedText(TextView textView, String text) {
        setWrappedTextWidth(textView, text, 0);
    }

    // Inserts line breaks so that each line fits into the given width; 0 measures the view itself.
    public static void setWrappedTextWidth(TextView textView, String text, int width) {
        // The normalized text is what gets wrapped; the raw text is used only for measuring and
        // for the too-narrow case.
        String normalized = normalizeText(text);
        Paint textPaint = textView.getPaint();
        float drawWidth;
        String[] wrappedText;
        if (width == 0) {
            // Measuring needs the text in place; makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so
            // the available width is the view's unconstrained width minus horizontal padding.
            textView.setText(text);
            int height = View.MeasureSpec.makeMeasureSpec(0, 0);
            textView.measure(height, height);
            drawWidth = (float) (textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
        } else {
            drawWidth = (float) width;
        }

        // A zero or negative width, such as padding wider than the measured text, leaves the raw
        // text unwrapped.
        if ((int) drawWidth <= 0) {
            textView.setText(text);
        } else {
            String stripped = normalized.replaceAll("\r", "");
            // Carriage returns are dropped so CRLF breaks split like LF; split discards trailing
            // empty pieces.
            wrappedText = stripped.split("\n");
            StringBuilder wrappedTextBuilder = new StringBuilder();
            String[] paragraphs = wrappedText;
            int count = wrappedText.length;

            for (int i = 0; i < count; ++i) {
                String paragraph = paragraphs[i];
                // A paragraph that fits is copied whole; otherwise characters are measured one at
                // a time.
                if (textPaint.measureText(paragraph) <= drawWidth) {
                    wrappedTextBuilder.append(paragraph);
                } else {
                    float textLength = 0.0F;
                    int index = 0;

                    for (int len = paragraph.length(); index != len; ++index) {
                        char text1 = paragraph.charAt(index);
                        float lineLength = textLength;
                        textLength += textPaint.measureText(String.valueOf(text1));
                        // lineLength == 0 forces at least one character per line, so a character
                        // wider than the whole width still advances instead of looping forever.
                        // Example at width 100 with 30-px characters: widths run 30, 60, 90, and
                        // the fourth reaches 120. A break is added and index is stepped back so
                        // that character starts the next line at 30, turning "abcdefg" into
                        // "abc\ndef\ng".
                        if (textLength <= drawWidth || lineLength == 0.0F) {
                            wrappedTextBuilder.append(text1);
                        } else {
                            wrappedTextBuilder.append("\n");
                            --index;
                            textLength = 0.0F;
                        }
                    }
                }

                // Every paragraph gets a trailing break; the final one is removed below unless the
                // normalized text ended with a newline.
                wrappedTextBuilder.append("\n");
            }

            if (normalized.endsWith("\n")) {
                textView.setText(wrappedTextBuilder.toString());
            } else {
                wrappedTextBuilder.deleteCharAt(wrappedTextBuilder.length() - 1);
                textView.setText(wrappedTextBuilder.toString());
            }
        }

    }

    public static String normalizeText(String text) {
        // Four regex substitutions run in order, each on the previous result; then every match of
        // a fifth pattern is deleted and outer whitespace trimmed. A null text throws
        // NullPointerException here.
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(text);
        text = matcher.replaceAll("");
        return text.trim();
    }

    public static boolean isValidPattern(String text) {
        // matches() requires the whole text to fit the pattern, not just part of it; the pattern
        // is compiled anew on each call.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static String toPlainNumber(double source) {
        String exponentialResult = String.valueOf(source);
        // When String.valueOf ends with the given suffix the value is cast to int, which truncates
        // toward zero and saturates at the int range.
        return exponentialResult.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? String.valueOf((int) source) : exponentialResult;
    }

    public static SpannableStringBuilder sizeText(CharSequence all, int size) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        CharSequence part1 = SpannableString.valueOf(all);
        sb.append(part1);
        // Text of length 0 or 1 comes back without a span; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and
        // the size is in pixels.
        if (sb.length() > 1) {
            AbsoluteSizeSpan part1Span = new AbsoluteSizeSpan(size);
            sb.setSpan(part1Span, 0, all.length(), 33);
        }

        return sb;
    }

    public static SpannableStringBuilder buildTwoSizedText(CharSequence part1, int size1, CharSequence part2, int size2) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        CharSequence part1s = SpannableString.valueOf(part1);
        CharSequence part2s = SpannableString.valueOf(part2);
        sb.append(part1s).append(part2s);
        // Example: part1 "¥" with part2 "99" gives length 3, so size1 covers [0,1) and size2
        // covers [1,3); a combined length of 1 or less gets no spans.
        if (sb.length() > 1) {
            AbsoluteSizeSpan part1Span = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan part2Span = new AbsoluteSizeSpan(size2);
            sb.setSpan(part1Span, 0, part1.length(), 33);
            sb.setSpan(part2Span, part1.length(), sb.length(), 33);
        }

        return sb;
    }

    public static SpannableStringBuilder buildTwoColorText(CharSequence all, int index, int color1, int color2) {
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(all);
        // index must lie within 0..length of all or setSpan throws; for example "Total 5" with
        // index 6 colours "Total " with color1 and "5" with color2.
        if (all.length() > 1) {
            ForegroundColorSpan color1Span = new ForegroundColorSpan(color1);
            ForegroundColorSpan color2Span = new ForegroundColorSpan(color2);
            sb.setSpan(color1Span, 0, index, 33);
            sb.setSpan(color2Span, index, all.length(), 33);
        }

        return sb;
    }

    public static CharSequence strikeThroughText(CharSequence part1, CharSequence part2) {
        CharSequence text = "" + part1 + part2;
        // Only part2 is struck through; a combined length of 0 or 1 returns a plain String without
        // spans.
        if (text.length() > 1) {
            text = new SpannableString(text);
            ((SpannableString) text).setSpan(new StrikethroughSpan(), part1.length(), text.length(), 33);
        }

        return text;
    }

    public static CharSequence formatPriceClamped(double price) {
        // Negative values and NaN fail the > 0 test and become 0, which also keeps NaN away from
        // BigDecimal.valueOf; rounding mode 4 is HALF_UP, so 12.345 becomes 12.35.
        BigDecimal priceD = BigDecimal.valueOf(price > 0.0D ? price : 0.0D);
        priceD = priceD.setScale(2, 4);
        return toPlainNumber(priceD.doubleValue());
    }

    public static CharSequence formatPrice(double price) {
        // Unlike formatPriceClamped, negatives stay negative, and NaN or infinity make
        // BigDecimal.valueOf throw NumberFormatException.
        BigDecimal priceD = BigDecimal.valueOf(price);
        priceD = priceD.setScale(2, 4);
        return toPlainNumber(priceD.doubleValue());
    }

    public static String formatLargeCount(String num) {
        String result = "";

        try {
            // Parse failures (null, non-digits, beyond int range) and format errors are printed
            // and yield an empty string.
            int nums = Integer.parseInt(num);
            // Example: 2500000 passes 2.5 to the million-tier pattern and 35000 passes 3.5 to the
            // ten-thousand-tier pattern; anything below 10000, negatives included, is returned as
            // given.
            if (nums >= 1000000) {
                double w = nums / 1000000.0D;
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            } else if (nums >= 10000) {
                double w = nums / 10000.0D;
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            } else {
                result = num;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String formatWanCount(String num) {
        String result = "";

        try {
            // Single-tier form of formatLargeCount: values of 10000 or more are divided by 10000,
            // so 1200000 passes 120.0 to the pattern, and failures likewise give an empty string.
            int nums = Integer.parseInt(num);
            if (nums >= 10000) {
                double w = nums / 10000.0D;
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            } else {
                result = num;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
