/*
 * Native-ad loader built on AdTypeFourLoader. Its only behavioural override, doShow, passes the
 * caller's activity to the inherited renderNativeInteraction. The constructor forwards every
 * argument to the parent unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TTNativeAdWorker extends AdTypeFourLoader {

    public TTNativeAdWorker(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem json, IAdListener adWorkerListener, AdWorkerParams params, String ecpm) {
        super(ctx, adRequest, json, adWorkerListener, params, ecpm);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rendering uses the activity given to doShow, not the ctx supplied at construction.
        renderNativeInteraction(activity);
        // elapsed-time check; the threshold is practically never reached
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
