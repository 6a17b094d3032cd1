/*
 * Turns the result of a position config lookup into a single ad id for a BasePositionCallback. The
 * loader is itself the PositionLoadCallback handed to the lookup. onPositionLoaded takes the ad id
 * of the first config entry. An empty result or onError goes through notifyError, which hands over
 * fallbackAdId instead of the error when one is set. Each delivery to the callback is posted
 * through MainThreadHandler.runOnMainThread, and tag and fallbackAdId are mutable fields set
 * through setters.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class AdPositionLoader implements PositionLoadCallback {
    /**
     * Ad id handed to the callback in place of an error; null or empty means errors are passed on
     * as errors. It is read inside the posted error task, not at the moment notifyError is called.
     */
    private String fallbackAdId;
    /**
     * May be null; then results are still logged (and onError still reports to statistics), but
     * nobody is notified.
     */
    private final BasePositionCallback callback;
    /**
     * Log tag; null until setTag is called, and passed as is to LogUtils2.
     */
    private String tag;
    /**
     * Prefixed to log messages and passed to the error statistics report; fixed at construction.
     */
    private final String positionKey;

    /**
     * Receiver for the outcome: subclasses implement onAdIdReceived and may override onError, but
     * never see the raw config because onPositionLoaded is final here.
     */
    public static abstract class BasePositionCallback implements PositionLoadCallback {

        /**
         * Final and empty apart from timing, so a subclass cannot intercept the
         * PositionConfigBean; AdPositionLoader calls onAdIdReceived instead.
         */
        @Override
        @Deprecated
        public final void onPositionLoaded(PositionConfigBean positionConfigBean) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747152L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Default ignores the error; notifyError calls it only when no fallback id is set, so
         * subclasses that must react to failures override it.
         */
        @Override
        public void onError(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747152L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Receives either the first configured ad id or, after a failure, the fallback id.
         */
        public abstract void onAdIdReceived(String str);
    }

    /**
     * Neither argument is checked; a null callback is tolerated later, and a null key shows up as
     * "null" in concatenated log messages.
     */
    public AdPositionLoader(String str, BasePositionCallback basePositionCallback) {
        this.positionKey = str;
        this.callback = basePositionCallback;
    }

    @Override
    public void onPositionLoaded(PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null bean, a null list and an empty list all take the failure path with code -1;
        // unlike onError, this path does not report to AdErrorStatistics.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            LogUtils2.error(this.tag, this.positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.debug(this.tag, this.positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only index 0 is used, so with entries [A, B] the callback gets A's id and B is
            // ignored. A null or empty id from that entry is passed on as is, because the fallback
            // applies only on failure paths.
            final String adId = ((PositionConfigBean.PositionConfigItem) positionConfigBean.getAdConfig().get(0)).getAdId();
            // Without a callback the success is only logged.
            if (this.callback != null) {
                // adId is held in a final local so the anonymous Runnable can capture it for the
                // posted delivery.
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdPositionLoader.this.callback.onAdIdReceived(adId);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1693278747152L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747152L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure reported by the lookup: logged with the position key in front of the message,
     * reported to AdErrorStatistics under type 3 with the key and two empty fields, then routed
     * through notifyError with the same code and message.
     */
    @Override
    public void onError(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.error(this.tag, this.positionKey + str);
        com.telmeno.core.statistics.AdErrorStatistics.getInstance(com.telmeno.core.adcore.core.AdCoreConfig.getContext()).report(3, this.positionKey, "", "", str);
        notifyError(i, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747152L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared failure path for an empty config and for onError. Example: with fallbackAdId "B1" and
     * an empty config, the callback gets onAdIdReceived("B1") and never sees code -1; with no
     * fallback it gets onError(-1, message).
     */
    private void notifyError(final int i, final String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // No callback: nothing to notify, and the fallback id is not consulted.
        if (this.callback == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747152L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                // TextUtils.isEmpty treats null and "" alike, so an empty fallback behaves the
                // same as none.
                if (TextUtils.isEmpty(AdPositionLoader.this.fallbackAdId)) {
                    AdPositionLoader.this.callback.onError(i, str);
                } else {
                    AdPositionLoader.this.callback.onAdIdReceived(AdPositionLoader.this.fallbackAdId);
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278747152L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1693278747152L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Affects only log lines written after the call.
     */
    public void setTag(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.tag = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747152L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null or "" turns substitution off again, since notifyError checks with
     * TextUtils.isEmpty.
     */
    public void setFallbackAdId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.fallbackAdId = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747152L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
