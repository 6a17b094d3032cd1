/*
 * Declares the calls a Cocos script can make into the app through DSBridge, plus static helpers
 * that do the work behind them. Each abstract method takes the JSON argument sent from script, and
 * the asynchronous ones also take a CompletionHandler that carries results back as JSON strings.
 * The helpers read their parameters from that JSON under keys produced by StringDecoder, then use
 * Android services, shared preferences, ARouter or the download launcher. No state lives here:
 * sShowLoading hands back the dialog it used, and the caller must keep it and pass it to later
 * show and hide calls.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.base.utils.WindowCompatUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ApkFileCache;
import com.syvetor.business.download.update.DownloadCallbackCreator;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.business.download.update.UpdateFileChecker;
import com.syvetor.business.download.update.UpdateNotificationProvider;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedExecutor;
import unnamed.DownloadLauncher;
import unnamed.DownloadListener;
import unnamed.MainThreadHandler;
import unnamed.ServiceLocator;
import unnamed.UpdateConfig;
import unnamed.UpdateInfo;

import wendu.dsbridge.CompletionHandler;

/**
 * Cocos
 */
public interface ICocosBridgeHandle {

    /**
     * Bridge entry points come first, and the static s-prefixed helpers follow. Methods with a
     * CompletionHandler answer script asynchronously, while the others return their value directly
     * to the bridge call.
     */
    void showNoNetworkDialog(JSONObject object, CompletionHandler completionHandler);

    void openByBrowser(JSONObject object, CompletionHandler completionHandler);

    String getNetworkState(JSONObject object);

    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler completionHandler);

    void getLaunchStatus(JSONObject object, CompletionHandler completionHandler);

    void toast(JSONObject jsonObject);

    void launch(JSONObject jsonObject);

    String getItem(JSONObject jsonObject);

    boolean setItem(JSONObject jsonObject);

    void removeItem(JSONObject jsonObject);

    void showLoading(JSONObject jsonObject);

    void hideLoading(JSONObject jsonObject);

    double notchHeight(JSONObject jsonObject);

    String userInfo(JSONObject jsonObject);

    void downloadApk(JSONObject jsonObject);

    boolean isAppInstall(JSONObject jsonObject);

    /**
     * The handler may receive several progress updates before the final complete, so script must
     * treat this as a multi-result call.
     */
    void downloadApkByProgressRate(JSONObject jsonObject, final CompletionHandler handler);

    void downloadedApkFileList(JSONObject jsonObject, final CompletionHandler handler);

    String saveDateForCompress(JSONObject jsonObject);

    void loadAdSdk(JSONObject jsonObject, final CompletionHandler handler);

    void loadAdView(JSONObject jsonObject);

    void showAdView(JSONObject jsonObject);

    void hideAdView(JSONObject jsonObject);

    void close(JSONObject jsonObject);

    void enableOnBackpressed(JSONObject jsonObject);

    void enableOnResumeOnPause(JSONObject jsonObject);

    boolean isCloseAd(JSONObject jsonObject);

    String getPheadString(JSONObject jsonObject);

    void showAd(JSONObject jsonObject);

    void vibrate(JSONObject jsonObject);


    /**
     * Shows the main service's no-network dialog and completes with an empty JSON object, "{}",
     * when that dialog runs its callback. Script is not answered until the dialog reports back.
     */
    static void sShowNoNetworkDialog(Context activity, final CompletionHandler completionHandler) {
        ServiceLocator.getInstance().getMainService().showNoNetworkDialog(activity, () -> completionHandler.complete(new JSONObject().toString()));
    }

    /**
     * The result object holds a single boolean saying whether IntentUtils2 managed to open the
     * URL. The handler is completed in every case, even if building the result throws, and then
     * script gets whatever was put before the failure.
     */
    static void sOpenByBrowser(Context context, JSONObject object, final CompletionHandler completionHandler) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject resultJson = new JSONObject();
        try {
            if (IntentUtils2.openByBrowser(context, url)) {
                resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(resultJson.toString());
    }

    /**
     * Returns a JSON object whose single field is a decoded label for the current connection type.
     * When the device is not connected, or the reported type is not one of the cases in the
     * switch, the field holds an empty string rather than being left out.
     */
    static String sGetNetworkState() {
        NetworkUtils.NetworkType networkType;
        String value = "";
        if (NetworkUtils.isConnected()) {
            networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_UNKNOWN:
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_ETHERNET:
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Shows a short toast with the given text. A null argument or empty text is silently ignored,
     * and the toast is posted to the main thread, so this may be called from the bridge's worker
     * thread.
     */
    static void sTosat(JSONObject object) {
        if (object == null) {
            return;
        }
        String text = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainThreadHandler.runOnMainThread(() -> ToastUtils2.makeText(AppHelper.getApplication(), text, Toast.LENGTH_SHORT).show());
    }


    /**
     * Routes to a URI through ARouter. With the decoded boolean flag set, navigation reports to
     * the given NavCallback; otherwise it fires without feedback. A missing or empty URL does
     * nothing, and any exception from parsing or routing is printed and swallowed, so script never
     * learns of a failed route.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback callback) {
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is read before the URL check, but it only matters once a non-empty URL is
        // present.
        boolean usePostCard = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Postcard postcard = ARouter.getInstance().build(uri);
            if (usePostCard) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads a string preference stored by sSetItem. The key from script is prefixed with a decoded
     * string before lookup, so script-side keys cannot collide with the app's other preferences,
     * and the same prefix must be used in sSetItem and sRemoveItem. A missing default falls back
     * to an empty string.
     */
    static String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String def = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return PreferenceHelper.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, def);
    }

    /**
     * Stores a string under the same prefixed key as sGetItem, and returns the boolean that
     * commit2 reports so script can tell whether the write went through. A missing value is stored
     * as an empty string, since optString returns "" for absent keys.
     */
    static boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreferenceHelper mPreferenceHelper = PreferenceHelper.getInstance(AppHelper.getApplication());
        mPreferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return mPreferenceHelper.commit2();
    }

    /**
     * Removes the entry under the same prefixed key that sGetItem and sSetItem use.
     */
    static void sRemoveItem(JSONObject jsonObject) {
        PreferenceHelper mPreferenceHelper = PreferenceHelper.getInstance(AppHelper.getApplication());
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mPreferenceHelper.remove2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Reuses the passed dialog when there is one; otherwise it builds a new one on the Activity
     * behind the context, falling back to the top of ActivityStack. If neither yields an Activity,
     * null comes back and nothing is shown. Image URL and cancelability are applied only when
     * options are given, and cancelability defaults to false.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject object) {
        if (dialog == null) {
            Activity ac = ActivityUtils.getActivityByContext(context);
            if (ac == null) {
                ac = ActivityStack.getInstance().getTopActivity();
            }
            if (ac != null) {
                dialog = new LoadingV2Dialog(ac);
            }
        }
        if (dialog != null) {
            if (object != null) {
                String img = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean touchOutside = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(img);
                dialog.setCancelable(touchOutside);
            }
            dialog.show();
        }
        // The caller must keep this return value, because sHideLoading and later sShowLoading
        // calls need the same instance to hide or reuse it.
        return dialog;
    }

    /**
     * A null dialog, as returned when no Activity was found, is ignored.
     */
    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The status bar height in pixels is what gets reported as the notch height, converted to dp
     * and widened to double for the bridge.
     */
    static double sNotchHeight(Activity activity) {
        int statusBarHeight = WindowCompatUtils.getStatusBarHeight(activity);
        float notchHeight = DisplayUtils.pxToDp(statusBarHeight);
        return notchHeight;
    }

    /**
     * Serializes the account service's user info object with fastjson.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceLocator.getInstance().getAccountService().getUserInfo());
    }

    /**
     * Starts a download through DownloadLauncher. The file key defaults to the current time in
     * milliseconds, so unnamed downloads get distinct keys. A notification provider is attached
     * only for non-forced downloads, while the cache, install creator and file checker are always
     * set.
     */
    static void sDownloadApk(JSONObject jsonObject) {
        boolean forceDownload = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String filename = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        UpdateInfo info = new UpdateInfo();
        info.setForced(forceDownload);
        info.setUrl(url);
        info.setFileKey(filename);
        UpdateConfig config = UpdateConfig.create();
        config.setFileCache(new UpdateFileCache());
        if (!forceDownload) {
            config.setNotificationProvider(new UpdateNotificationProvider());
        }
        config.setInstallCreator(new NotificationInstallCreator());
        config.setFileChecker(new UpdateFileChecker());
        DownloadLauncher.getInstance().launch(info, config);
    }

    /**
     * Returns false for a null argument or an empty package name; otherwise returns the result of
     * AppHelper.checkPermission for that package.
     */
    static boolean sIsAppinstall(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppHelper.checkPermission(AppHelper.getApplication(), packageName);
    }

    /**
     * Downloads into an ApkFileCache rooted at the given path and reports state to script as a
     * numeric field: 0 on start, 1 with sizes and a rate string on progress, 2 on completion, and
     * -1 on error. With an empty URL nothing is launched and the handler is never called. The file
     * key defaults to the URL itself.
     */
    static void sDownloadApkByProgressRate(JSONObject jsonObject, final CompletionHandler handler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String filename = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(url)) {
            UpdateInfo info = new UpdateInfo();
            info.setForced(false);
            info.setUrl(url);
            info.setFileKey(filename);
            UpdateConfig config = UpdateConfig.create();
            config.setFileCache(new ApkFileCache(path));
            config.setFileChecker(new UpdateFileChecker());
            config.setDownloadCallback(new DownloadCallbackCreator(new DownloadListener() {
                @Override
                public void onStart() {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // setProgressData sends an intermediate result and leaves the call open,
                    // unlike complete, which ends it.
                    handler.setProgressData(resultJson.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // complete ends the bridge call, so after completion or error no further
                    // progress reaches script.
                    handler.complete(resultJson.toString());
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    JSONObject resultJson = new JSONObject();
                    String nowRate;
                    // The fraction of bytes received, for example 512 of 2048 gives 0.25, which
                    // the else branch turns into 25.0 before formatting. A nonzero currentSize
                    // with a zero totalSize gives infinity and takes the first branch.
                    double rato = currentSize / (double) totalSize;
                    // A ratio above 1.0 means the server's total was smaller than the bytes
                    // received, and a fixed decoded string is sent in place of a computed
                    // percentage.
                    if (rato > 1.0) {
                        nowRate = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        double percent = rato * 100;
                        nowRate = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), percent) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentSize);
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowRate);
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(resultJson.toString());
                }

                @Override
                public void onError(Throwable exception) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(resultJson.toString());
                }
            }));
            DownloadLauncher.getInstance().launch(info, config);
        }
    }


    /**
     * Reports which listed APK entries are already cached and valid. The scan runs on
     * CachedExecutor, off the caller's thread, because it lists directories and parses APK files.
     * Without the list in the argument the method returns and the handler is never completed, and
     * the same happens if any step throws inside the task.
     */
    static void sDownloadApkFile(JSONObject object, final CompletionHandler handler) {
        JSONArray apkItems = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (apkItems == null) {
            return;
        }
        final int len = apkItems.length();
        CachedExecutor.getInstance().execute(() -> {
            try {
                JSONArray downloadApkJsonList = new JSONArray();
                for (int index = 0; index < len; index++) {
                    JSONObject item = apkItems.getJSONObject(index);
                    String url = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // The file name defaults to the URL, matching sDownloadApkByProgressRate, so
                    // entries downloaded without a name are found under the same key.
                    String filename = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String uuid = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each entry's subdirectory comes from its uuid, with a decoded default when
                    // absent.
                    File cacheDir = ApkFileCache.getCacheSubdir(uuid);
                    File[] cacheFileList = cacheDir.listFiles();
                    if (cacheFileList != null) {
                        for (File file : cacheFileList) {
                            String fullName = ApkFileCache.toApkFileName(filename);
                            // The first file whose name matches the APK file name ends the scan,
                            // whether or not it proves valid, and the original item object is
                            // echoed back unchanged when it is valid.
                            if (file.getName().equals(fullName) && !file.isDirectory()) {
                                if (AppUtils2.isValidApkFile(AppHelper.getApplication(), file.getAbsolutePath())) {
                                    downloadApkJsonList.put(item);
                                }
                                break;
                            }
                        }
                    }
                }
                JSONObject retJson = new JSONObject();
                retJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadApkJsonList);
                handler.complete(retJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Adds the current time in milliseconds to the caller's own object, which stays modified
     * afterwards, then compresses its JSON text with LzCodec and Base64-encodes it without line
     * breaks. If anything throws, the plain JSON text is returned instead, which may already
     * include the added time.
     */
    static String sSaveDateForCompress(JSONObject object) {
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] retData = LzCodec.compress(object.toString().getBytes(), 3);
            byte[] encodeBuf = android.util.Base64.encode(retData, android.util.Base64.NO_WRAP);
            return new String(encodeBuf, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Vibrates for the given number of milliseconds, 500 when absent, and only on devices that
     * report having a vibrator.
     */
    static void sVibrate(JSONObject object) {
        int timestamp = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(timestamp);
        }
    }

}
