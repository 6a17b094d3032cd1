// Helper of the ad SDK stand-ins (Baidu com.baidu.mobads, GDT com.qq.e, Sigmob com.sigmob.windad):
// not an SDK class. The stand-ins answer a load on the main thread, as the SDKs do, with an ad
// made up from the request. A placement id starting with "nofill" gets a no-fill answer; one
// starting with "silent" gets no answer at all (as a network that never answers).
package standin.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIns {
    public static final String NO_FILL = "nofill";
    public static final String SILENT = "silent";
    /** eCPM of a stand-in ad, in cents */
    public static final int ECPM_CENTS = 100;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIns() {
    }

    public static boolean noFill(String placementId) {
        return placementId != null && placementId.startsWith(NO_FILL);
    }

    public static boolean silent(String placementId) {
        return placementId != null && placementId.startsWith(SILENT);
    }

    /** Answers a load: fill or noFill on the main thread, nothing for a silent placement. */
    public static void answer(String placementId, Runnable fill, Runnable noFill) {
        if (silent(placementId)) {
            return;
        }
        MAIN.post(noFill(placementId) ? noFill : fill);
    }

    /** Runs the callbacks one after another on the main thread. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    public static String title(String placementId) {
        return "Ad " + placementId;
    }
}
