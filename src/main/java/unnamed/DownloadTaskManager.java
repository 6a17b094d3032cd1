package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    private static volatile DownloadTaskManager instance;
    private Context context;
    private DownloadManager downloadManager;
    // packages whose downloads are still running
    private List<String> taskNames;
    // packages to launch once they have been installed
    private List<String> silentTaskNames;
    private ConcurrentHashMap<Long, String> taskNameById;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    private DownloadTaskManager(Context context) {
        this.context = context.getApplicationContext();
        taskNames = Collections.synchronizedList(new ArrayList<>());
        silentTaskNames = Collections.synchronizedList(new ArrayList<>());
        taskNameById = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    if (silentTaskNames.contains(pkgName)) {
                        AppUtils2.launchApp(context, pkgName);
                        silentTaskNames.remove(pkgName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String apkPath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                apkPath = cursor.getString(cursor.getColumnIndex(
                                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                            } else {
                                String apkString = cursor.getString(cursor.getColumnIndex(
                                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                                if (apkString != null) {
                                    Uri apkUri = Uri.parse(apkString);
                                    apkPath = apkUri.getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (apkPath != null) {
                        AppUtils2.installApk(DownloadTaskManager.this.context, new File(apkPath));
                    }
                    String taskName = taskNameById.get(downloadId);
                    taskNames.remove(taskName);
                    releaseIfIdle();
                }
            }
        };
        IntentFilter downloadFilter = new IntentFilter(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        context.registerReceiver(downloadReceiver, downloadFilter);
    }

    public void enqueueDownload(final String title, final String url, final String pkgName,
                                final boolean silentInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueue(title, url, pkgName, silentInstall);
            }
        }).start();
    }

    private void enqueue(final String title, final String url, final String pkgName, final boolean
            silentInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String fileName = title == null ? String.valueOf(System.currentTimeMillis())
                    : title.replace('/', '_').replace('\\', '_');
            if (!fileName.endsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                fileName = fileName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setDescription((title != null ? title : "") + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(pkgName)) {
                taskNameById.put(downloadId, pkgName);
                taskNames.add(pkgName);
                if (silentInstall)
                    silentTaskNames.add(pkgName);
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    com.syvetor.base.utils.ToastUtils2.makeText(context,
                            title + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
                            .show();
                }
            });

        }

    }

    private void releaseIfIdle() {
        if (taskNames.isEmpty() && silentTaskNames.isEmpty()) unregisterAll();
    }

    private void unregisterAll() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        taskNames.clear();
        silentTaskNames.clear();
        taskNameById.clear();
        instance = null;
    }

    public static void destroy() {
        if (instance != null) instance.unregisterAll();
    }

}
