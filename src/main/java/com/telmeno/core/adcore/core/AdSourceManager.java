/*
 * Maps the platform name that a position's config item carries to one AdSource and the factory
 * that builds its loader. The first getInstance call registers six platforms. Each gets a source
 * built from the app ids in AdCoreConfig's params, where present, and a factory that finds a
 * static method by class name. register can replace or add entries later. createLoader looks up
 * the entry for an item's getAdPlatform() and calls its factory; AdWorker does this once per
 * config item.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告源登记：广告位配置里的广告平台名 -> 广告源与它的加载器工厂。
 * 各广告网络的工厂按类名登记，用到时才加载，缺少某个网络的适配代码不影响其它网络。
 */
public class AdSourceManager {
    public static final String NATIVE = "native";
    public static final String BAIDU = "baidu";
    public static final String GDT = "gdt";
    public static final String SIGMOB = "sigmob";
    public static final String CSJ = "csj";
    public static final String KUAISHOU = "kuaishou";

    /**
     * 按代码位配置创建加载器的工厂
     */
    public interface LoaderFactory {
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    private static final class Entry {
        final AdSource source;
        final LoaderFactory factory;

        Entry(AdSource source, LoaderFactory factory) {
            this.source = source;
            this.factory = factory;
        }
    }

    private static volatile AdSourceManager instance;
    /**
     * The LinkedHashMap keeps registration order for getAdSourceNames. Re-registering an existing
     * name replaces its entry but keeps its original position.
     */
    private final Map<String, Entry> entries = new LinkedHashMap<>();

    private AdSourceManager() {
        // Params are read only here, so the singleton should first be requested after
        // AdCoreConfig.preInit or init. Before that, every source is built with null ids.
        AdCoreParams params = AdCoreConfig.getParams();
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        register(NATIVE, new AdSource(hidden, null), byName("unnamed.AdLoaderFactory", "createLoader"));
        register(BAIDU, new AdSource(hidden, params != null ? params.getBaiduAppSid() : null),
                byName("unnamed.AdLoaderFactory2", "createLoader"));
        register(CSJ, new AdSource(hidden, params != null ? params.getCsjAppId() : null),
                byName("unnamed.AdLoaderFactory3", "createAdLoader"));
        register(GDT, new GDTSource(hidden, params != null ? params.getGdtAppId() : null),
                byName("unnamed.AdLoaderFactory4", "create"));
        register(SIGMOB, new SigmobSource(hidden, params != null ? params.getSigmobAppId() : null,
                params != null ? params.getSigmobAppKey() : null), byName("unnamed.AdLoaderFactory5", "createLoader"));
        register(KUAISHOU, new AdSource(hidden, params != null ? params.getKuaiShouAppId() : null),
                byName("unnamed.AdWorkerFactory", "createWorker"));
    }

    /**
     * 按类名与静态方法名找到的工厂
     */
    public static LoaderFactory byName(final String className, final String methodName) {
        // Nothing is resolved at registration. A missing class or method only shows up as an
        // IllegalStateException from the first create call, which AdWorker logs before skipping
        // that item.
        return new LoaderFactory() {
            private java.lang.reflect.Method method;

            @Override
            public AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
                try {
                    // The Method is looked up on first use and cached in this factory. The target
                    // must be a public static method taking exactly (Context, AdSource,
                    // PositionConfigItem, IAdListener, AdWorkerParams, String).
                    if (method == null) {
                        method = Class.forName(className).getMethod(methodName, Context.class, AdSource.class,
                                PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
                    }
                    return (AdLoader) method.invoke(null, context, source, item, listener, params, sceneAdId);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // Exceptions thrown inside the factory method are unwrapped: a
                    // RuntimeException is rethrown as is, and any other cause is wrapped in
                    // IllegalStateException.
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("no loader factory " + className + "." + methodName, e);
                }
            }
        };
    }

    public static AdSourceManager getInstance() {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * put replaces any entry under the same name, so a later register call overrides the one made
     * in the constructor.
     */
    public synchronized void register(String name, AdSource source, LoaderFactory factory) {
        entries.put(name, new Entry(source, factory));
    }

    public synchronized List<String> getAdSourceNames() {
        return new ArrayList<>(entries.keySet());
    }

    public synchronized AdSource getSource(String name) {
        Entry entry = entries.get(name);
        return entry != null ? entry.source : null;
    }

    /**
     * 为代码位创建加载器；平台未登记或工厂不认识该类型时返回 null
     */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        Entry entry;
        synchronized (this) {
            // Only the lookup holds the lock; the factory call below runs outside it, so a slow
            // loader setup does not block register or getSource. A null item or an unregistered
            // platform gives null.
            entry = item != null ? entries.get(item.getAdPlatform()) : null;
        }
        if (entry == null) {
            return null;
        }
        return entry.factory.create(context, entry.source, item, listener, params, sceneAdId);
    }
}
