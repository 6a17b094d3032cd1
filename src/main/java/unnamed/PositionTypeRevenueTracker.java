/*
 * Reports a converted eCPM for each loaded ad whose position type is 5, with no stored state.
 * Loaders of any other type and null loaders are ignored. Conversion goes through EcpmCache, and
 * each converted value is sent to the listener right away, once per qualifying load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class PositionTypeRevenueTracker implements EcpmReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoaded(AdLoader loader, Callback2 reportListener) {
        long startTime = System.currentTimeMillis();
        // A null loader returns before any field of it is read.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747268L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only position type 5 is reported; every other type falls through to the timing check
        // without calling the listener.
        if (loader.getPositionType() == 5) {
            String positionId = loader.getPositionId();

            // The position id is read before conversion so that the lambda can log it together
            // with the converted value.
            EcpmCache.getInstance().convert(loader.getEcpm(), (ecpm) -> {
                reportDecimal(positionId, reportListener, ecpm);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener is called with no null check, so callers must always pass one; TrackerRegistry
     * always supplies an anonymous callback.
     */
    private static void reportDecimal(String positionId, Callback2 reportListener, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId);
        LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + ecpm.toString());

        // The plain toString form of the BigDecimal is sent, not a rescaled value.
        reportListener.onResult(ecpm.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShow(Callback2 reportListener) {
        // No implementation needed
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This priority goes along with each value this tracker reports.
        return 6;
    }
}
