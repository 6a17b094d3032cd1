/*
 * Checks formatting helpers under Robolectric, with a plain Application configured so the app's
 * own Application class is not used.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Number and text formatting: file sizes by unit with half-up rounding, counts that fail to parse,
 * and the two-colour text of a price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormattingTest {

    @Test
    public void fileSizeTakesTheLargestUnitBelowOneThousandTwentyFour() {
        // 512 stays in bytes because it is below 1024.
        assertEquals("512.0", NumberUtils.formatFileSize(512, 1));
        // 1280 bytes is 1.25 in the next unit; half-up rounding to one decimal gives 1.3, where
        // half-even would give 1.2.
        assertEquals("1.3", NumberUtils.formatFileSize(1280, 1));
        // 2.5 * 1024 * 1024 is exactly 2.5 in the unit two steps up, padded to two decimals as
        // "2.50".
        assertEquals("2.50", NumberUtils.formatFileSize(2.5 * 1024 * 1024, 2));
        // Exactly 1024 cubed moves up to the next unit and reads "1.0" rather than "1024.0".
        assertEquals("1.0", NumberUtils.formatFileSize(1024.0 * 1024 * 1024, 1));
        // 2.25 is an exact binary tie, so getting 2.3 proves half-up rather than floating-point
        // luck.
        assertEquals(2.3, NumberUtils.roundToOneDecimal(2.25), 0);
    }

    @Test
    public void countsBelowTenThousandStayAndUnreadableOnesGiveEmpty() {
        assertEquals("9999", TextFormatUtils.formatLargeCount("9999"));
        // A suffix such as k cannot be parsed as a number, so the result is empty instead of an
        // exception.
        assertEquals("", TextFormatUtils.formatLargeCount("12k"));
        // Null input also gives an empty string rather than throwing.
        assertEquals("", TextFormatUtils.formatWanCount(null));
    }

    @Test
    public void twoColourTextSplitsAtTheIndex() {
        // Index 5 splits "12.50" from " coins".
        SpannableStringBuilder text = TextFormatUtils.buildTwoColorText("12.50 coins", 5, Color.RED, Color.GRAY);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // The first span ends at the split index and the second runs to the end in the second
        // colour.
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(Color.GRAY, spans[1].getForegroundColor());
        assertEquals(text.length(), text.getSpanEnd(spans[1]));
    }
}
