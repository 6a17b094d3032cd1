/*
 * Bidding loader on the TTAdSdk ad manager that fills three hooks of CsjBiddingAdLoader.
 * getBidToken asks the SDK for a bidding token built from the slot that the inherited createAdSlot
 * returns. handleLoadFailure reports a failure statistic and then hands control to the next
 * source. The constructor passes its arguments to the parent unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TTBiddingAdWorker extends CsjBiddingAdLoader {
    public TTBiddingAdWorker(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem json, IAdListener adWorkerListener, AdWorkerParams params, String ecpm) {
        super(ctx, adRequest, json, adWorkerListener, params, ecpm);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is returned directly as a String, so this call runs synchronously, and
        // getBidToken takes as long as the SDK call does.
        String ret = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        // elapsed-time check; the threshold is practically never reached
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void handleLoadFailure() {
        long currentTimeMillis = System.currentTimeMillis();
        // The failure statistic is recorded before loadNext, so it is attributed to this source's
        // attempt before the next candidate starts loading.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        // elapsed-time check; the threshold is practically never reached
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The body does nothing but time itself, so showing this worker displays nothing on the
        // activity.
        long currentTimeMillis = System.currentTimeMillis();
        // elapsed-time check; the threshold is practically never reached
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
