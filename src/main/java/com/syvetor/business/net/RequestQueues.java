/*
 * Builds and caches the Volley request queues used for networking, each backed by OkHttp through
 * OkHttpStack with a Stetho network interceptor. getQueue uses Volley's default setup, while
 * getLargeQueue and getSmallQueue build queues with their own disk cache and thread counts through
 * createQueue. The getters are synchronized, so each queue is created once even under concurrent
 * first calls.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.FeatureSwitch;
import unnamed.OkHttpStack;

public class RequestQueues {
    private static RequestQueue queue;
    private static RequestQueue largeQueue;
    private static RequestQueue smallQueue;

    private RequestQueues() {
    }

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            // Volley.newRequestQueue starts the queue itself, unlike the queues from createQueue.
            queue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }
        return queue;
    }

    /**
     * Only the context from the first call is used; later calls return the cached queue.
     */
    public static synchronized RequestQueue getLargeQueue(Context context) {
        int coreNum = Runtime.getRuntime().availableProcessors() - 1;
        if (largeQueue == null) {
            // Processors minus one, but never below MAX_CORE_NUM: 8 processors give max(6, 7) = 7,
            // 4 processors give max(6, 3) = 6.
            coreNum = Math.max(MAX_CORE_NUM, coreNum);
            largeQueue = createQueue(context, coreNum);
        }
        return largeQueue;
    }

    public static synchronized RequestQueue getSmallQueue() {
        int coreNum = Runtime.getRuntime().availableProcessors();
        if (smallQueue == null) {
            Context context = AppHelper.getApplication();
            // Processors minus one, capped at MIN_CORE_NUM and at least 1: 8 processors give
            // max(1, min(4, 7)) = 4, one processor gives max(1, min(4, 0)) = 1.
            coreNum = Math.max(1, Math.min(MIN_CORE_NUM, --coreNum));
            smallQueue = createQueue(context, coreNum);
        }
        return smallQueue;
    }

    public static RequestQueue createQueue(Context context, int threadPoolSize) {
        // Cache directory inside the app's cache dir, used by the DiskBasedCache below.
        File file = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder;
        builder = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
        FeatureSwitch.isEnabled();
        OkHttpClient client = builder.build();
        OkHttpStack okHttpStack = new OkHttpStack(client);
        BasicNetwork basicNetwork = new BasicNetwork(okHttpStack);
        DiskBasedCache diskBasedCache = new DiskBasedCache(file);
        // Responses are delivered on AsyncTask.SERIAL_EXECUTOR, so listeners run one at a time on
        // a background thread rather than on the main thread.
        RequestQueue requestQueue = new RequestQueue(diskBasedCache, basicNetwork, threadPoolSize, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // Without start no dispatcher threads run and queued requests never execute.
        requestQueue.start();
        return requestQueue;
    }

    private static final int MAX_CORE_NUM = 6;
    private static final int MIN_CORE_NUM = 4;
}
