/*
 * Posts report payloads to a server endpoint through the shared network base class. Each post
 * method builds a two-field JSON body and gets the full URL from buildRequestUrl. That URL comes
 * from AppIdProvider.getUrl, given the result of getNetEnvironment, getBaseUrl and an endpoint
 * path. The body then goes to a NetRequest built with success and failure listeners. The
 * environment is chosen on each call from the net mode reported by the scene ad service, so a mode
 * change affects the next request without a new instance. Neither post method returns anything or
 * hands the server's response to its caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends BaseNetController {

    /**
     * Passes the context to the base controller, which is where the context field used by the post
     * methods comes from; being protected, this constructor can only be called from this package
     * or from subclasses.
     */
    protected ReportRequest(Context context) {
        super(context);
    }

    /**
     * Returns a fixed base address, which buildRequestUrl passes as the second argument to
     * AppIdProvider.getUrl.
     */
    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The body's first field is always the integer 2, where postTypedPayload puts a type label
     * string instead; payload goes unchanged into the second field.
     */
    public void postPayload(String payload) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String endpoint = buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((NetRequest) NetRequest.requestBuilder(context).url(endpoint).json(jsonObject).method(1).success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                logResponse(response);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1693278747349L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Takes the response but reads nothing from it, so no server data reaches the rest of
            // the program.
            public void logResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1693278747349L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1693278747349L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like postPayload, but the first field comes from ReportLogger.getTypeName, so type 1 sends
     * one label and every other type sends the other.
     */
    public void postTypedPayload(String payload, int type) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportLogger.getTypeName(type));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String endpoint = buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((NetRequest) NetRequest.requestBuilder(context).url(endpoint).json(jsonObject).method(1).success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                logResponse(response);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1693278747350L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void logResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1693278747350L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1693278747350L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overrides the base class hook and looks the environment up again on each call, so every URL
     * follows the net mode in effect when the request is built.
     */
    @Override
    protected String buildRequestUrl(String endpoint) {
        long startTime = System.currentTimeMillis();
        String signedRequest = AppIdProvider.getUrl(getNetEnvironment(), getBaseUrl(), endpoint);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signedRequest;
    }

    /**
     * Net mode 0 selects the first environment string and any other mode the second. This relies
     * on ServiceLocator returning an IModuleSceneAdService implementation.
     */
    private String getNetEnvironment() {
        long startTime = System.currentTimeMillis();
        String env;

        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            env = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            env = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return env;
    }
}
