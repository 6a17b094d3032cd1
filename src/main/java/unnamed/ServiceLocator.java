/*
 * Process-wide registry that fetches module services through ARouter and caches them. Each getter
 * passes a decoded route path and an interface to findService. findService keys the cache by the
 * path or, when the path is empty, by the interface name. Every getter except getPushService
 * returns findService's result, which can be null. getPushService instead substitutes an
 * implementation that only logs. An AppRouter can also be held here through plain accessors.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ServiceLocator {
    /**
     * volatile, together with the double check in getInstance, ensures threads see a fully built
     * instance while taking the lock only until it is created.
     */
    private static volatile ServiceLocator instance;

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    public AppRouter appRouter;

    /**
     * Holds providers by path or interface name; when navigation returns null without throwing,
     * null is stored as well.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public IAccountService getAccountService() {
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
    }

    public IAppService getAppService() {
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IAppService.class);
    }

    public IPushService getPushService() {
        IPushService s = findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IPushService.class);
        // 推送模块未注册时返回只打日志的空实现
        if (s == null) {
            // A null result stays cached, so every later call reaches this branch again and builds
            // a new object. Each of its methods only logs and changes nothing.
            return new IPushService() {
                @Override
                public void attach(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initSdk(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void detach(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int smallIcon, PendingIntent contentIntent, String contentTitle, String contentText, String channelId, String channelMsg, int notifyId, String appName, String pkgName) {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void enable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void reset() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // Callers receive an empty token rather than null.
                    return "";
                }

                @Override
                public void bindUser(String userId) {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            };
        }
        return s;
    }

    public IMainService getMainService() {
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IMainService.class);
    }

    public ICocosService getCocosService() {
        return findService(StringDecoder.decode(new byte[]{},
                new byte[]{}), ICocosService.class);
    }

    public <T extends IProvider> T findService(String arouterPath, Class<T> type) {
        // the paths are hidden (empty): an empty path finds the provider by its interface
        String key = TextUtils.isEmpty(arouterPath) ? type.getName() : arouterPath;

        // Because containsKey is used instead of a null check, cached null entries are returned
        // too, without asking ARouter again.
        if (providerCache.containsKey(key)) {
            return (T) providerCache.get(key);
        }

        T provider = null;
        try {
            // An empty path looks the provider up by its interface type. Otherwise the route is
            // built from the path, and the Object result of navigation is cast to T without a
            // runtime check.
            provider = TextUtils.isEmpty(arouterPath) ? ARouter.getInstance().navigation(type) : (T) ARouter.getInstance()
                    .build(arouterPath)
                    .navigation();

            // Reached only when navigation did not throw; after an exception nothing is cached, so
            // the next call tries again.
            providerCache.put(key, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provider;
    }

    /**
     * Null until setAppRouter has been called.
     */
    public AppRouter getAppRouter() {
        return appRouter;
    }

    public void setAppRouter(AppRouter appRouter) {
        this.appRouter = appRouter;
    }
}
