/*
 * Lets Volley send its requests through OkHttp: performRequest derives a client with the request's
 * timeout, copies headers, maps Volley's method code to an OkHttp method and body, and runs the
 * call synchronously. The OkHttp response is then rebuilt as an Apache HttpResponse with a status
 * line, a streaming entity and the response headers.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.syvetor.vipgift.StringDecoder;

public class OkHttpStack implements HttpStack {

    /**
     * Base client; each request derives a copy with its own timeouts, which shares this client's
     * connection pool and dispatcher.
     */
    private final OkHttpClient okHttpClient;

    public OkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    private static HttpEntity toHttpEntity(Response okHttpResponse) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = okHttpResponse.body();
        // The entity streams the live body instead of buffering it; contentLength is -1 when the
        // length is unknown.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(okHttpResponse.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null) {
            // Only the top-level type is kept, so "application/json; charset=utf-8" becomes
            // "application".
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    private static void applyMethod(Request.Builder builder, com.android.volley.Request<?> r) throws IOException, com.android.volley.AuthFailureError {
        // Volley method codes: -1 deprecated GET/POST, 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH
        switch (r.getMethod()) {
            case 1:
                builder.post(buildRequestBody(r));
                break;
            case 0:
                builder.get();
                break;
            case 2:
                builder.put(buildRequestBody(r));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                // Sent with no request body.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(buildRequestBody(r));
                break;
            case -1:
                // The deprecated code sends POST only when a post body exists; otherwise the
                // builder keeps its default GET.
                byte[] postBody = r.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(r.getPostBodyContentType()), postBody));
                }
                break;
            default:
                // Any code outside -1..7 is rejected before a request is built.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static RequestBody buildRequestBody(com.android.volley.Request r) throws com.android.volley.AuthFailureError {
        byte[] body = r.getBody();
        // A null body becomes empty because OkHttp's post, put and patch need a non-null body.
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
    }

    private static org.apache.http.ProtocolVersion toProtocolVersion(okhttp3.Protocol protocol) {
        switch (protocol) {
            case HTTP_2:
                return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            case HTTP_1_0:
                return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
        }
        // Any protocol not listed above ends here with an error instead of a status line.
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public HttpResponse performRequest(
            com.android.volley.Request<?> request,
            Map<String, String> additionalHeaders)
            throws IOException
            , AuthFailureError {

        // One Volley timeout applies to connect, read and write alike, e.g. 2500 ms for each
        // phase.
        int requestTimeout = request.getTimeoutMs();

        OkHttpClient client = okHttpClient.newBuilder()
                .readTimeout(requestTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(requestTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(requestTimeout, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();

        Map<String, String> headers = request.getHeaders();

        // Request headers go first, then the additional ones; addHeader appends, so a name present
        // in both maps is sent twice.
        for (Map.Entry<String, String> headerPair : headers.entrySet()) {
            okHttpRequestBuilder.addHeader(headerPair.getKey(), headerPair.getValue());
        }

        for (Map.Entry<String, String> headerPair : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(headerPair.getKey(), headerPair.getValue());
        }

        applyMethod(okHttpRequestBuilder, request);

        // Blocks the calling thread until the response arrives; the body is read later through the
        // entity.
        Response okHttpResponse = client.newCall(okHttpRequestBuilder.url(request.getUrl()).build()).execute();

        // The status line carries the mapped protocol, the numeric code and the reason phrase.
        BasicStatusLine responseStatus = new BasicStatusLine(toProtocolVersion(okHttpResponse.protocol()),
                okHttpResponse.code(), okHttpResponse.message());

        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(toHttpEntity(okHttpResponse));

        Headers responseHeaders = okHttpResponse.headers();
        int headerSize = responseHeaders.size();

        for (int i = 0; i < headerSize; i++) {
            String name = responseHeaders.name(i);
            String value = responseHeaders.value(i);

            // Header entries with a null name are skipped.
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }

        return response;
    }
}
