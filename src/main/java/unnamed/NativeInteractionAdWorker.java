/*
 * Shows an ad through an inherited native loader as an interaction placement: doShow passes the
 * caller's activity to renderNativeInteraction, and getAdSourceType reports INTERACTION. Both
 * methods time their own work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Loading behaviour comes from the parent; this class only overrides how the ad is shown and which
 * source type it reports.
 */
public class NativeInteractionAdWorker extends KuaishouNativeLoader {
    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String innerName) {
        // All constructor arguments go to the parent loader unchanged.
        super(context, adSource, positionConfigItem, adListener, params, innerName);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rendering is delegated to the inherited renderNativeInteraction using the activity given
        // to doShow.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The type is fixed, so no constructor argument or config item changes what this worker
        // reports.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
