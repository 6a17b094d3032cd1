// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by a registry): a plain WebView.
package wendu.dsbridge;

import android.content.Context;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }
}
