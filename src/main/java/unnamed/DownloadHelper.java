/*
 * Queues file downloads through the system DownloadManager, passes each finished file to an
 * installer, and launches an app when a package broadcast names an entry in the install list. A
 * single lazily created instance registers two broadcast receivers in its constructor. download()
 * enqueues work on a fresh thread, and the receivers consume the tags recorded at enqueue time. A
 * tag stays in downloadTags until its completion broadcast arrives, and in installTags until a
 * matching package broadcast arrives. Once both lists are empty, tearDown unregisters the
 * receivers and clears the singleton, so the next getInstance builds a fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private static volatile DownloadHelper instance;
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * Tags of downloads still in flight. Entries are added on the worker thread in startDownload
     * and removed on the receiver thread, which is why the list is synchronized.
     */
    private List<String> downloadTags;
    /**
     * Tags whose app should be opened after installation. The package receiver compares the
     * installed package name against these entries, so a tag only matches when it equals that
     * package name.
     */
    private List<String> installTags;
    /**
     * Maps DownloadManager ids to caller tags, because the completion broadcast carries only the
     * id.
     */
    private ConcurrentHashMap<Long, String> idToTag;
    /**
     * Subdirectory of the app's external files root where every download is saved: the standard
     * Downloads name plus a decoded folder name.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    private DownloadHelper(Context context){
        // Keeps the application context, so the long-lived singleton and its receivers are not
        // tied to the caller's lifetime.
        this.context = context.getApplicationContext();
        downloadTags = Collections.synchronizedList(new ArrayList<String>());
        installTags = Collections.synchronizedList(new ArrayList<String>());
        idToTag = new ConcurrentHashMap<Long, String>();
        // Receivers are registered before any download can be enqueued, so the first completion
        // cannot be missed.
        registerReceivers();
    }
    /**
     * Double-checked locking on the volatile field yields one instance. The context argument is
     * only used by the call that actually creates it.
     */
    public static DownloadHelper getInstance(Context context){
        if(instance == null){
            synchronized (DownloadHelper.class){
                if(instance == null){
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }
    private void registerReceivers(){
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Hands the broadcast to the analytics hook before any handling.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // A package broadcast's data URI has the form scheme:packageName, so the
                    // scheme-specific part is the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Launches the app, then drops its entry. If that was the last pending tag,
                    // the receivers are unregistered.
                    if(installTags.contains(packageName)){
                        AppUtils2.launchApp(context, packageName);
                        installTags.remove(packageName);
                        tearDownIfEmpty();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, filter);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Id of the finished request. It defaults to -1 when the extra is absent, and
                    // that id matches no row in the query.
                    long completeId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(completeId);
                    Cursor cursor = null;
                    String savePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Reads the saved-file column from the first matching row.
                            savePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Installation runs only when a row was found and its path read. A failed
                    // query leaves savePath null and skips the install, but the tag is still
                    // cleared below. The install runs for every completed download the receiver
                    // sees, whatever the needInstall flag was.
                    if (savePath != null) {
                        AppHelper.installApk(savePath, DownloadHelper.this.context);
                    }
                    String tag = idToTag.get(completeId);
                    downloadTags.remove(tag);
                    tearDownIfEmpty();
                }
            }
        };
        context.registerReceiver(downloadReceiver,new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    
    /**
     * Returns at once. The enqueue and tag bookkeeping happen on a new thread per call, so the
     * tags are not yet recorded when this method returns.
     */
    public void download(final String nickName, final String url, String tag, boolean needInstall){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(nickName, url,tag,needInstall);
            }
        });
        thread.start();

    }

    private void startDownload(final String nickName, String url, final String tag, boolean needInstall){
        if(downloadManager == null){
            // Obtained lazily on the first download and reused afterwards.
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try{
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName;
            if(nickName == null){
                // Without a nickName, the file is named after the current epoch-millisecond count.
                fileName = String.valueOf(System.currentTimeMillis());
            }else{
                fileName = nickName;
            }
            // Appends the decoded suffix unless the name already ends with it, so a name that
            // already has it is not doubled.
            if(!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Remove any stale entry at the target path before downloading
            File file = new File(context.getExternalFilesDir(downloadDir), fileName);
            if(file.exists()){
                file.delete();
            }
            // The destination matches the file just checked, so the new download lands at that
            // same path.
            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            String desc = "";
            if(nickName != null){
                desc = nickName;
            }
            // The description shown in the download UI is the nickName (or empty) followed by a
            // decoded suffix.
            desc += StringDecoder.decode(new byte[]{}, new byte[]{});
            request.setDescription(desc);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // enqueue returns the id that the completion broadcast later carries.
            long downloadId = downloadManager.enqueue(request);
            // Null or empty tags are not tracked. Such downloads still install on completion, but
            // they never keep the receivers alive.
            if(!TextUtils.isEmpty(tag)){
                idToTag.put(downloadId, tag);
                downloadTags.add(tag);
                if(needInstall){
                    installTags.add(tag);
                }
            }
        }catch (Exception e){
            // Failures from parsing the URL or enqueueing become a short toast. It is posted to
            // the main looper because this code runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, nickName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void tearDownIfEmpty(){
        // Both lists must be empty. A tag that was also marked for install keeps the receivers
        // alive until its package broadcast arrives.
        if(downloadTags.isEmpty() && installTags.isEmpty()){
            tearDown();
        }
    }
    private void tearDown(){
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        downloadTags.clear();
        installTags.clear();
        idToTag.clear();
        // Clearing the singleton makes the next getInstance register fresh receivers.
        instance = null;
    }

    /**
     * Public shutdown hook. It does nothing when no instance exists.
     */
    public static void destroy(){
        if(instance != null){
            instance.tearDown();
        }
    }
}
