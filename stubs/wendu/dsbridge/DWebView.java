// Stand-in for DSBridge 2.x's DWebView (wendu.dsbridge, not served by a registry): a plain WebView
// that keeps the page's native object (setJavascriptInterface) and runs scripts on the main thread.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Object jsInterface;

    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    public Object getJavascriptInterface() {
        return jsInterface;
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }
}
