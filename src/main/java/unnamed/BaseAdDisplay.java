/*
 * Wraps one ad payload of type T and gives subclasses a common frame: they supply the ad's content
 * through the abstract getters and its view through getAdView, while this class forwards display
 * events to an IAdListener and manages view binding. Each notify method hands its dispatch method
 * to MainThreadHandler.runOnMainThread, and each dispatch method calls the listener only if one is
 * set. bindView runs the onBindView hook, then schedules attachViews on a main-looper handler
 * after 200 ms. attachViews goes through registerViews, which runs onBindViews at most once per
 * instance, guarded by the bound flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdDisplay<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Ad payload given to the constructor; it is protected so subclasses can build their getter
     * results from it.
     */
    protected T data;
    /**
     * Only stored by setStyle; nothing in this class reads it.
     */
    protected AdStyle style;
    protected IAdListener listener;
    protected List<String> tags;
    /**
     * Tied to the main looper, so the delayed attachViews runs on the UI thread whichever thread
     * called bindView; registerViews clears everything pending on it, including anything a
     * subclass posts here.
     */
    protected Handler handler;
    /**
     * Starts false and is set true the first time registerViews runs; it is never reset, so
     * onBindViews runs at most once per instance.
     */
    private boolean bound;

    /**
     * The listener goes through setListener, and the handler uses Looper.getMainLooper(), so
     * construction also works on a thread without its own looper.
     */
    public BaseAdDisplay(T data, IAdListener listener) {
        this.data = data;
        setListener(listener);
        this.handler = new Handler(Looper.getMainLooper());
        bound = false;
    }

    /**
     * Abstract; nothing in this class calls it, so subclasses or outside callers decide when
     * loading happens.
     */
    public abstract void load();

    public void setStyle(AdStyle style) {
        long beginTime = System.currentTimeMillis();
        this.style = style;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract int getAdType();

    /**
     * toJson reads this getter and the next three content getters plus getCallToAction, so their
     * results shape the JSON output.
     */
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getCallToAction();

    public abstract boolean isVideoAd();

    public abstract String getBrand();

    public abstract String getLogoUrl();

    /**
     * Abstract; bindView and registerViews take their views as parameters, so this class never
     * calls it.
     */
    public abstract View getAdView();

    // 展示于曝光的通知
    public void notifyShown() {
        long beginTime = System.currentTimeMillis();
        // The listener is not called here but through dispatchShown, via MainThreadHandler with
        // the flag false.
        MainThreadHandler.runOnMainThread(() -> dispatchShown(), false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads listener when it actually runs, not when notifyShown was called, so it sees the latest
     * setListener value, including null.
     */
    private void dispatchShown() {
        long beginTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClicked() {
        long beginTime = System.currentTimeMillis();
        // Same hand-off pattern as notifyShown, with dispatchClicked as the target.
        MainThreadHandler.runOnMainThread(() -> dispatchClicked(), false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClicked() {
        long beginTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClosed() {
        long beginTime = System.currentTimeMillis();
        // Same hand-off pattern as notifyShown, with dispatchClosed as the target.
        MainThreadHandler.runOnMainThread(() -> dispatchClosed(), false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClosed() {
        long beginTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyShowFailed(ErrorInfo error) {
        long beginTime = System.currentTimeMillis();
        // The lambda captures error as given, so a null ErrorInfo is passed through unchanged.
        MainThreadHandler.runOnMainThread(() -> dispatchShowFailed(error), false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchShowFailed(ErrorInfo error) {
        long beginTime = System.currentTimeMillis();
        if (listener != null) {
            // Only an IAdListener2 receives the ErrorInfo; a plain IAdListener gets the
            // no-argument callback and the error is dropped.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(error);
            } else {
                listener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onBindView runs synchronously first; the click registration follows 200 ms later unless
     * registerViews is called directly in the meantime.
     */
    public void bindView(ViewGroup container, View view) {
        long beginTime = System.currentTimeMillis();
        onBindView(container, view);
        // Example: bindView is called at time t and a subclass calls registerViews with its own
        // click list at t+50 ms; that call removes this pending attachViews, so onBindViews gets
        // the subclass's list instead of the single view.
        handler.postDelayed(() -> attachViews(view, container), 200);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a click list holding just the one view passed to bindView, then registers it.
     */
    private void attachViews(View view, ViewGroup container) {
        long beginTime = System.currentTimeMillis();
        List<View> views = new ArrayList<>();
        views.add(view);
        registerViews(container, views);
        LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerViews(ViewGroup container, List<View> clickViews) {
        long beginTime = System.currentTimeMillis();
        // Runs before the bound check, so even a repeated call cancels a pending attachViews from
        // bindView.
        handler.removeCallbacksAndMessages(null);
        // The first call binds; every later call only logs and skips onBindViews, so a second
        // container or click list is ignored.
        if (!bound) {
            bound = true;
            onBindViews(container, clickViews);
        } else {
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAppName, getPermissions, getPrivacyUrl and getExtra return null by default; subclasses
     * may override them, and callers must handle null.
     */
    public String getAppName() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPermissions() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPrivacyUrl() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getExtra() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * May return null, because the constructor and setListener accept null; the dispatch methods
     * skip the callback in that case.
     */
    public IAdListener getListener() {
        long beginTime = System.currentTimeMillis();
        IAdListener returnIAdListener = listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnIAdListener;
    }

    public void setListener(IAdListener listener) {
        long beginTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects five content getters under decoded keys; with org.json, a null value removes its
     * key, so missing fields are absent rather than JSON null.
     */
    public JSONObject toJson() {
        long beginTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCallToAction());
        } catch (JSONException ignored) {
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Empty default hook; bindView calls it synchronously before scheduling attachViews, with the
     * same container and view.
     */
    protected void onBindView(ViewGroup container, View view) {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty default hook; registerViews reaches it at most once per instance, with either the list
     * from attachViews or a caller's own list.
     */
    protected void onBindViews(ViewGroup container, List<View> clickList) {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the resource id R.id.tag_native_render; this class does not use it itself.
     */
    protected int getRenderTag() {
        long beginTime = System.currentTimeMillis();
        int returnInt = R.id.tag_native_render;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInt;
    }

    /**
     * Default ignores the argument and returns null, so callers must handle the case where no
     * container is found.
     */
    protected ViewGroup findContainer(ViewGroup container) {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1693278747146L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
