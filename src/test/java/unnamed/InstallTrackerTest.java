/*
 * Checks that a CSJ feed ad's download puts its app's package into the install tracker's persisted
 * records, and that a tracker pass empties those records once the package manager reports the
 * package installed. The test builds a loader through AdBench and AdLoaderFactory3, tags its
 * statistics bean with the package, and drives AppDownloadListener with two progress callbacks. It
 * then installs the package in Robolectric's package manager and calls start3. Both checks poll
 * the MMKV store, because the tracker's writes may land after the calls return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Install tracking: the download of a CSJ ad's app starts InstallTracker's record, which the tracker
 * drops once it sees the app installed (after reporting the install).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallTrackerTest {
    private static final String GAME = "com.example.game";

    /** the tracker's persisted records (its store's id and key are hidden strings, empty here) */
    private static String records() {
        // Reads the store directly rather than through InstallTracker, so the assertions see what
        // was written to MMKV.
        return MMKV.mmkvWithID("").decodeString("");
    }

    private static String awaitRecords(boolean withGame) throws InterruptedException {
        String records = records();
        // Polls up to 250 times at 20 ms, about five seconds, until the records exist and contain
        // GAME exactly when withGame asks for it. A null read keeps waiting in both modes, and on
        // timeout the last read is returned, so the caller's check fails.
        for (int i = 0; i < 250 && (records == null || records.contains(GAME) != withGame); i++) {
            Thread.sleep(20);
            records = records();
        }
        return records;
    }

    @Test
    public void aDownloadedAppIsWatchedUntilItIsInstalled() throws Exception {
        // The instance is discarded: only its construction matters, and it must happen before the
        // source lookup and loader creation below.
        new AdBench();
        AdSource csj = AdSourceManager.getInstance().getSource(AdSourceManager.CSJ);
        AdLoader loader = AdLoaderFactory3.createAdLoader(RuntimeEnvironment.getApplication(), csj,
                AdBench.item("csj", 4, "csj4", 6, 0), null, null, "feed");
        // The records are checked for this package name, so it must be set on the loader's
        // statistics bean before the download callbacks run.
        loader.getStatisticsAdBean().setAdAppPackageName(GAME);

        AppDownloadListener downloads = new AppDownloadListener(loader);
        // Two active-download updates with rising progress, 10 then 50 against 100. No completion
        // callback is sent, so the record must come from the active state alone.
        downloads.onDownloadActive(100, 10, "game.apk", "Game");
        downloads.onDownloadActive(100, 50, "game.apk", "Game");
        assertTrue(awaitRecords(true).contains(GAME));

        PackageInfo installed = new PackageInfo();
        installed.packageName = GAME;
        // Registers the package with Robolectric's package manager, so the tracker's next check
        // finds it installed; start3 then runs that check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        InstallTracker.getInstance().start3();
        // An empty JSON object rather than null shows the store still holds a record set, now with
        // the GAME entry removed.
        assertEquals("{}", awaitRecords(false));
    }
}
