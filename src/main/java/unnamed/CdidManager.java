/*
 * Obtains a device id from the cn.shuzilm Main SDK, checks it, stores it in AdCoreConfig and
 * uploads it through IUserService. init must run first: it checks the app key, sets context, seeds
 * any saved id and starts requestQueryId, and the SDK hands its result to handleQueryId. An
 * invalid id is retried once before failure is reported. A valid id goes to updateCdid, which
 * uploads it at once or parks it in pendingCdid until flushPendingCdid runs. A successful upload
 * saves the id to preferences, where the next init reads it back. context, pendingCdid and
 * retryCount are shared across these calls without locking.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.SdkParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class CdidManager {
    /**
     * volatile lets double-checked locking in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile CdidManager instance;
    /**
     * Holds an id whose upload waits because getWxUserInfo returned null. Only the latest such id
     * is kept.
     */
    private String pendingCdid;
    /**
     * Set only by init after the app key check passes. The query, the toast and the preferences
     * write all need it.
     */
    private Context context;
    /**
     * Counts invalid results over the object's lifetime and is never reset here, so only the first
     * invalid result triggers a retry.
     */
    private int retryCount = 0;

    public static CdidManager getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (CdidManager.class) {
                    if (instance == null) {
                        instance = new CdidManager();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty app key reports failure (false, null) to the config's callback and returns before
     * context is set or the SDK starts.
     */
    public void init(Application app, SdkParams config) {
        long startTime = System.currentTimeMillis();
        try {
            String appKey = config.getShumengAppKey();
            if (TextUtils.isEmpty(appKey)) {
                CdidCallback callback = config.getCdidCallback();
                if (callback != null) {
                    callback.onResult(false, null);
                }
                LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            this.context = app;
            // An id saved after an earlier successful upload is placed in AdCoreConfig right away,
            // so requests carry an id before the fresh one arrives.
            String savedCdid = new PrefsHelper(app,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(savedCdid)) {
                AdCoreConfig.setCdid(savedCdid);
            }

            // The SDK is initialised and configured before requestQueryId because the query runs
            // through it.
            Main.init(app, appKey);
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            requestQueryId();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        try {
            // Passes the configured channel as is, without ApiClient's default-channel fallback.
            // The result comes back through handleQueryId.
            Main.getQueryID(context, AdCoreConfig.getChannel(), null, 1, this::handleQueryId);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleQueryId(String cdid) {
        long startTime = System.currentTimeMillis();
        // an id made only of zeros counts as invalid
        boolean valid = false;
        // Null or empty ids stay invalid. Otherwise the trimmed id is valid as soon as one non-'0'
        // character appears: " 000 " is invalid, "00a0" is valid.
        if (!TextUtils.isEmpty(cdid)) {
            for (char c : cdid.trim().toCharArray()) {
                if (c != (char) 48) {
                    valid = true;
                    break;
                }
            }
        }

        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid);

        if (!valid) {
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);

            // The toast appears only in debug builds and only in the main process.
            if (AdCoreConfig.isDebug() && DeviceInfoUtils.isMainProcess(context)) {
                com.telmeno.core.base.utils.toast.ToastUtils.show(context, errMsg, true);
            }

            // The first invalid result makes the count 1 and retries, returning without a
            // callback. The second makes it 2 and falls through to report false. With no finally
            // here, the timing check is repeated before this return.
            retryCount++;
            if (retryCount <= 1) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747349L) System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            updateCdid(cdid);
        }

        // The callback comes from AdCoreConfig's params, not the SdkParams given to init.
        CdidCallback callback = AdCoreConfig.getParams().getCdidCallback();
        if (callback != null) {
            // Reports the id now in the request header. After a failure this can still be an id
            // loaded from preferences in init.
            callback.onResult(valid, AdCoreConfig.getRequestHeader().getCdid());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747349L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void updateCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        try {
            String currentCdid = AdCoreConfig.getRequestHeader().getCdid();
            // cdid is non-empty here because only valid ids reach this method. An id equal to the
            // current one is neither set nor uploaded, only warned about.
            if (!cdid.equals(currentCdid)) {
                AdCoreConfig.setCdid(cdid);

                IUserService userService = ServiceLocator.getService(IUserService.class);
                // When getWxUserInfo returns null, the id is already set in AdCoreConfig but its
                // upload waits in pendingCdid until flushPendingCdid.
                if (userService.getWxUserInfo() == null) {
                    pendingCdid = cdid;
                    LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                uploadCdid(cdid);
            } else {
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        try {
            // The id is captured for the success handler so the exact value sent is the one saved.
            ServiceLocator.getService(IUserService.class).updateUserCdid(cdid,
                    response -> onCdidUploaded(cdid, response),
                    error -> onUploadError(error));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The id is saved to preferences only after the upload succeeds, so the next init seeds only
     * uploaded ids.
     */
    private void onCdidUploaded(String cdid, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onUploadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the upload of a parked id and clears it at once. A later upload failure is only
     * logged, and the id is not re-queued.
     */
    public void flushPendingCdid() {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(pendingCdid)) {
                uploadCdid(pendingCdid);
                pendingCdid = null;
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
