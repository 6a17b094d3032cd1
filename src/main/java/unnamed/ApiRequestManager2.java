/*
 * Wraps one shared ApiRequester2 and reports request progress through the default EventBus instead
 * of returning results. Callers get the single instance from getInstance, then call fetchConfig or
 * loadPage. Each of these posts a start event, sends a request, and posts a success or error event
 * from the Volley callbacks. Response bodies are not passed on. Subscribers only learn which stage
 * was reached.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetworkErrorHandler;

import org.json.JSONObject;

public class ApiRequestManager2
{
    /**
     * The field is volatile so the unlocked null check in getInstance never sees a reference to a
     * half-built object.
     */
    private static volatile ApiRequestManager2 instance;
    private static final int REFRESH_INTERVAL_MS = 10 * 60 * 1000;

    private final ApiRequester2 dataClient;
    private Context appContext;

    private int pendingCount;
    private long lastUpdateTime;
    private int requestState;

    /**
     * Keeping the application context, not the caller's, lets the long-lived singleton avoid
     * holding an Activity. The same context is shared with ApiRequester2 and NetworkErrorHandler.
     */
    private ApiRequestManager2(Context context) {
        appContext = context.getApplicationContext();
        dataClient = new ApiRequester2(appContext);
    }

    /**
     * Uses double-checked locking: the outer check skips the lock once the instance exists. The
     * inner check stops two threads that both saw null from building two instances. Only the first
     * caller's context is used, and later contexts are ignored.
     */
    public static ApiRequestManager2 getInstance(Context context) {
    	long startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ApiRequestManager2.class) {
                try {
                    if (instance == null) {
                        instance = new ApiRequestManager2(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1693278747691L) {
                    	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The failure is rethrown and instance stays null, so the next call tries
                    // construction again.
                    throw e;
                }
            }
        }
        ApiRequestManager2 result = instance;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747691L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void fetchConfig(String channelId) {
    	long startMillis = System.currentTimeMillis();
        // The start event is posted synchronously before the request is queued, so subscribers
        // always see code 0 before code 1 or 2.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigFetchEvent(0));

        dataClient.postValue(channelId,
                new Response.Listener<JSONObject>() {
                    // The response is ignored, and the success event carries null.
                    public void handleResponse(JSONObject response) {
                    	long startMillis = System.currentTimeMillis();
                    	org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigFetchEvent(1, null));
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1693278747691L) {
                        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

					@Override
					public void onResponse(JSONObject response) {
						long startMillis = System.currentTimeMillis();
						handleResponse(response);
						long elapsed = System.currentTimeMillis() - startMillis;
						if (elapsed > 1693278747691L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    	long startMillis = System.currentTimeMillis();
                    	// Unlike onLoadError, this path does not call NetworkErrorHandler, and the
                    	// error itself is dropped.
                    	org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigFetchEvent(2));
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1693278747691L) {
                        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747691L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same pattern as fetchConfig with codes 10 (start), 12 (success) and 11
     * (failure). The three numeric arguments are passed unchanged to postRecord.
     */
    public void loadPage(long parentId, int pageResultCount, int pageNum) {
    	long startMillis = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PageLoadEvent(10));
        dataClient.postRecord(parentId, pageResultCount, pageNum,
                data -> onPageLoaded(data),
                error -> onLoadError(error));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747691L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static because it uses no instance state. The loaded page data is dropped, and only the
     * event is posted.
     */
    private static void onPageLoaded(JSONObject data) {
    	long startMillis = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PageLoadEvent(12));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747691L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadError(VolleyError error) {
    	long startMillis = System.currentTimeMillis();
        // The error is handled first, so code 11 reaches subscribers after any reaction from
        // NetworkErrorHandler.
        NetworkErrorHandler.handle(appContext, error);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PageLoadEvent(11));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747691L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
