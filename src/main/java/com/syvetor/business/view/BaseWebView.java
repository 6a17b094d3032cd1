/*
 * A DWebView subclass that passes each scroll change on to an optional OnScrollListener and, after
 * every evaluateJavascript call, may run one more script. That extra script runs only while
 * FeatureSwitch is enabled and a value read from PropertyStore matches; the match result is
 * computed once and cached for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.FeatureSwitch;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    private OnScrollListener scrollListener;

    /**
     * Null until the first evaluation with the switch on; after that it holds the cached result of
     * checkConfigFlag.
     */
    private Boolean cachedFlag;

    public interface OnScrollListener {
        void onScrolled(int dx, int dy, int scrollX, int scrollY);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            // Passes the new scroll position and then the old one, in the order onScrollChanged
            // receives them.
            this.scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    // When the switch is on and the stored flag matches, an extra script runs after each one.
    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (FeatureSwitch.isEnabled()) {
            // The property is read only once per view instance, so later changes to the stored
            // value have no effect on this view.
            if (cachedFlag == null) {
                cachedFlag = checkConfigFlag();
            }
            if (cachedFlag) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean checkConfigFlag() {
        // TextUtils.equals treats two nulls as equal; the property lookup supplies its own default
        // when nothing is stored.
        return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
