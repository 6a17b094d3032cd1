/*
 * Listens to TTAppDownloadListener events of a download started from an ad and uses them to start
 * install tracking. On the first onDownloadActive it builds a PendingInstall from the loader's
 * statistics bean and registers it with the InstallTracker singleton. onInstalled only writes a
 * log line, and the remaining download events do nothing beyond timing their own bodies.
 * installTracked is the only mutable state and limits registration to one attempt per listener
 * instance.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AppDownloadListener implements TTAppDownloadListener {
    /**
     * Source of the statistics bean for the pending install; when null, tracking never starts.
     */
    private final AdLoader adLoader;
    /**
     * Set on the first attempt and never cleared, so resumed downloads or repeated progress events
     * do not register a second PendingInstall.
     */
    private boolean installTracked;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    // the first progress of a download starts watching for the app's install
    private void trackInstall() {
        // A null adLoader returns before the flag is touched, so the flag stays false.
        if (installTracked || adLoader == null) {
            return;
        }
        // Set before create runs, so a null result, or an exception thrown inside create, is not
        // retried on the next progress event.
        installTracked = true;
        PendingInstall install = PendingInstall.create(adLoader.getStatisticsAdBean());
        // create may return null; then nothing is tracked.
        if (install != null) {
            InstallTracker.getInstance().track(install);
        }
    }

    @Override
    public void onIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278749248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        // Runs on every progress event, but only the first call does any work because of
        // installTracked.
        trackInstall();
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278749248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278749248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278749248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278749248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs file and app name at error level; this completion event is not passed on to
     * InstallTracker.
     */
    @Override
    public void onInstalled(String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278749248L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
