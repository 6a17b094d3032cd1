package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * A styled text of an ad view: its TextView, and the style put on it.
 */
public interface StyledText {
    TextView getTextView();

    void setStyle(int style);
}
