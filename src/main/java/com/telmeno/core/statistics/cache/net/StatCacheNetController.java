/*
 * Network side of the statistics cache. It first sets up the StatRepository singleton, then builds
 * a StatScheduler around itself. Recorded events and flush requests go to that scheduler, and
 * payloads the scheduler hands back through send are POSTed to the upload path under the
 * statistics service.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;

import unnamed.StatApi;
import unnamed.StatScheduler;
import unnamed.StatSender;

/**
 * 统计事件先进本地缓存，由 StatScheduler 成批取出上传到广告核心的服务端；
 * 上传失败的一批重新进缓存，等下一次上传。
 */
public class StatCacheNetController extends BaseNetController implements StatApi, StatSender {
    static final String SERVICE = "statistics/";
    static final String UPLOAD_PATH = "stat/batch";

    private final StatScheduler scheduler;

    public StatCacheNetController(Context context) {
        super(context);
        // Sets up the repository singleton before the scheduler exists; StatRepository.getInstance
        // throws IllegalStateException until init has run.
        StatRepository.init(context);
        scheduler = new StatScheduler(this);
    }

    @Override
    protected String getBaseUrl() {
        return SERVICE;
    }

    @Override
    public void record(String eventName, JSONObject data) {
        scheduler.record(eventName, data);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }

    @Override
    public void send(JSONObject payload) {
        // A successful response is ignored; a failed upload passes the same payload back to
        // scheduler.enqueue.
        requestBuilder()
                .url(buildRequestUrl(UPLOAD_PATH))
                .method(Request.Method.POST)
                .json(payload)
                .success(response -> {
                })
                .fail(error -> scheduler.enqueue(payload))
                .build()
                .request();
    }
}
