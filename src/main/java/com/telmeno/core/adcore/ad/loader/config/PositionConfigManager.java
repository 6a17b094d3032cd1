/*
 * Supplies position configs keyed by position id. load returns a cached bean when there is one;
 * otherwise it asks the current Fetcher and caches whatever bean comes back. Every result and
 * error from load reaches the caller through a post to the main thread. The default ServerFetcher
 * sends a GET to the ad server, passes the response's loaderConfig object to AdLoaderConfig, and
 * turns the rest into a PositionConfigBean through parse. The error codes tell the cases apart: -1
 * means no fetcher, -2 no server host or context, -3 an unparseable response, and -4 a failed
 * request.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PositionLoadCallback;

/**
 * 广告位配置：先查缓存，没有时向服务器取
 */
public class PositionConfigManager {
    /**
     * 取配置的方式（服务器）
     */
    public interface Fetcher {
        void fetch(String positionId, PositionLoadCallback callback);
    }

    private static final PositionConfigManager INSTANCE = new PositionConfigManager();

    private final Map<String, PositionConfigBean> cache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Fetcher fetcher = new ServerFetcher();

    public static PositionConfigManager getInstance() {
        return INSTANCE;
    }

    public void put(PositionConfigBean bean) {
        // Beans without a position id are dropped, because the id is the cache key.
        if (bean != null && bean.getPositionId() != null) {
            cache.put(bean.getPositionId(), bean);
        }
    }

    public PositionConfigBean get(String positionId) {
        return positionId == null ? null : cache.get(positionId);
    }

    public void clear() {
        cache.clear();
    }

    /**
     * 取广告位配置，结果在主线程回调
     */
    public void load(final String positionId, final PositionLoadCallback callback) {
        PositionConfigBean cached = get(positionId);
        if (cached != null) {
            // Even a cache hit is posted, so the callback always runs on the main thread after
            // load has returned.
            mainHandler.post(() -> callback.onPositionLoaded(cached));
            return;
        }
        // The field is read once into a local, so the null check and the fetch use the same
        // fetcher.
        Fetcher current = fetcher;
        if (current == null) {
            mainHandler.post(() -> callback.onError(-1, "no config for position " + positionId));
            return;
        }
        current.fetch(positionId, new PositionLoadCallback() {
            @Override
            public void onPositionLoaded(PositionConfigBean bean) {
                if (bean != null) {
                    // A bean that has no id takes the requested one, so it can be cached and found
                    // again under that id.
                    if (bean.getPositionId() == null) {
                        bean.setPositionId(positionId);
                    }
                    put(bean);
                }
                // A null bean is still passed on as a success, and it is not cached.
                mainHandler.post(() -> callback.onPositionLoaded(bean));
            }

            @Override
            public void onError(int code, String message) {
                mainHandler.post(() -> callback.onError(code, message));
            }
        });
    }

    /**
     * 解析服务器返回的广告位配置
     */
    public static PositionConfigBean parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        // The null fallbacks leave absent text fields null, and missing numbers read as 0.
        bean.setPositionId(json.optString("positionId", null));
        bean.setvAdPosId(json.optString("vAdPosId", null));
        bean.setAdPositionType(json.optInt("adPositionType"));
        bean.setTimeout(json.optLong("timeout"));
        bean.setLimitStg(json.optString("limitStg", null));
        List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("adConfig");
        // A missing adConfig array gives an empty item list, and entries that are not objects are
        // skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdPlatform(obj.optString("adPlatform", null));
            item.setAdId(obj.optString("adId", null));
            item.setAdType(obj.optInt("adType"));
            item.setAdStyle(obj.optInt("adStyle"));
            // An item without its own adPositionType inherits the position's type; for example, a
            // position of type 3 gives each such item type 3.
            item.setAdPositionType(obj.optInt("adPositionType", bean.getAdPositionType()));
            item.setProperty(obj.optInt("property"));
            item.setEcpm(obj.optDouble("ecpm", 0));
            item.setUseIcon(obj.optBoolean("useIcon"));
            items.add(item);
        }
        bean.setAdConfig(items);
        return bean;
    }

    /**
     * 向广告服务器取：GET {server}adcore/position?positionId=ID
     */
    public static class ServerFetcher implements Fetcher {
        public static final String PATH = "adcore/position";
        /** 随广告位配置下发的全局开关（AdLoaderConfig） */
        public static final String KEY_LOADER_CONFIG = "loaderConfig";

        @Override
        public void fetch(String positionId, PositionLoadCallback callback) {
            String host = NetConfig.getServerHost();
            if (TextUtils.isEmpty(host) || AdCoreConfig.getContext() == null) {
                callback.onError(-2, "no ad server");
                return;
            }
            // The position id is URL-encoded, so an id containing spaces or '&' stays a single
            // query value.
            String url = host + PATH + "?positionId=" + android.net.Uri.encode(positionId);
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(url)
                    .success(response -> {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Every successful response updates the global switches. A response
                            // without loaderConfig passes null, which update ignores.
                            AdLoaderConfig.getInstance().update(json.optJSONObject(KEY_LOADER_CONFIG));
                            callback.onPositionLoaded(parse(json));
                        } catch (Exception e) {
                            // Any exception in this block, including one thrown by the callback,
                            // is reported as error -3.
                            callback.onError(-3, "bad config: " + e.getMessage());
                        }
                    })
                    .fail(error -> callback.onError(-4, String.valueOf(error.getMessage())))
                    .build().request();
        }
    }
}
