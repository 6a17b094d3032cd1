/*
 * A vertical LinearLayout that inflates the common error layout into itself. Callers hook a retry
 * action onto the layout's retry view through either of two equivalent setters.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvetor.business.R;

/**
 * The page shown when a page failed to load, with its retry button.
 */
public class CommonErrorView extends LinearLayout {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this view, and
        // findViewById below can find the retry view.
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this, true);
    }

    public void setOnRetryListener(OnClickListener listener) {
        findViewById(R.id.common_error_retry).setOnClickListener(listener);
    }

    /**
     * Same as setOnRetryListener; both names set the one click listener on the retry view.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        setOnRetryListener(listener);
    }
}
