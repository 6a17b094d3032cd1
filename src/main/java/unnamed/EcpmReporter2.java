/*
 * For loaders of position type 4 or 6, converts the loader's ecpm through EcpmCache. It then logs
 * the position id and the converted BigDecimal and hands the BigDecimal's toString text to the
 * callback. onShow does nothing and the priority is fixed at 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 通过回调上报广告的ecpm
 */
public class EcpmReporter2 implements EcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoaded(AdLoader loader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747268l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        int positionType = loader.getPositionType();
        // Same position-type filter as AdShowCounter. Other types, like a null loader, never reach
        // the callback.
        if (positionType == 6 || positionType == 4) {
            // Reporting happens inside the conversion callback. Whether it runs before onAdLoaded
            // returns depends on how convert invokes it.
            EcpmCache.getInstance()
                    .convert(loader.getEcpm(), bigDecimal -> {
                        // The lambda captures loader and callback, so both stay referenced until
                        // convert calls it.
                        sendEcpm(loader, callback, bigDecimal);
                    });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * bigDecimal must be non-null because toString is called on it. toString keeps the scale, so a
     * value of 12.50 reaches the callback as "12.50", not "12.5".
     */
    private static void sendEcpm(AdLoader loader, Callback2 callback, BigDecimal bigDecimal) {
        long startTime = System.currentTimeMillis();
        String positionId = loader.getPositionId();
        LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
        callback.onResult(bigDecimal.toString());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing; this reporter acts only on load.
     */
    @Override
    public void onShow(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return;
    }

    /**
     * Constant priority 7.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 7;
    }
}
