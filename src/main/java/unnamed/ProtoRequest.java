/*
 * Builds Volley HTTP requests whose body is a protobuf message and whose reply is parsed into the
 * same type as a caller-supplied prototype. A caller starts with newRequest, which binds a
 * ProtoRequestBuilder to the context's request queue and the prototype, may add a body or raw
 * mode, then calls build. ProtoRequest.createRequest, overriding the base hook, wraps that state
 * in a ProtoBodyRequest. The inner request serializes the body, adds a token header, keeps the
 * reply bytes unparsed, and on delivery either parses them straight into the prototype type (raw
 * mode) or unwraps a NetProtobuf.Response envelope. Results and errors come back through
 * ProtoRequest.deliverResponse and deliverError to the listeners held by BaseNetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the protobuf type the reply is parsed into; the request-side fields are copied from the
 * builder once, in the constructor.
 */
public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T> {

    /**
     * Request message sent as the HTTP body; when null, getBody returns null so no body is sent,
     * and the logs print an empty string in its place.
     */
    private final Message body;
    /**
     * Only newBuilderForType is called on this instance; it must be non-null whenever a listener
     * is set, because deliverProto dereferences it to parse a successful reply.
     */
    private final T prototype;
    /**
     * When true the reply bytes are the message itself; when false they must be a
     * NetProtobuf.Response envelope whose data field holds the message.
     */
    private boolean rawMode;
    /**
     * Sole way to obtain a builder, since its constructor and setPrototype are private; the queue
     * comes from RequestQueueFactory for this context, so the prototype is always fixed before any
     * other setter runs.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newRequest(Context context,
                                                                        T prototype) {
        long currentTimeMillis = System.currentTimeMillis();
        ProtoRequestBuilder<T> protoRequestBuilder = new ProtoRequestBuilder<T>(context,
                RequestQueueFactory.getRequestQueue(context)).setPrototype(prototype);
        long currentTimeMillis2 = System
                .currentTimeMillis() - currentTimeMillis;
        // Measures how long builder creation took and prints only when the elapsed milliseconds
        // exceed this fixed threshold; every method below repeats the same check around its work.
        if (currentTimeMillis2 > 1693278747633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return protoRequestBuilder;
    }

    /**
     * Reached only through ProtoRequestBuilder.buildRequest, so url is already known to be
     * non-null; requestType is assigned after super so this value wins over anything set during
     * base construction.
     */
    protected ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        this.body = builder.body;
        this.prototype = builder.prototype;
        this.rawMode = builder.rawMode;
        this.requestType = 0;
    }

    /**
     * The parameters object is not read here; the string argument is passed in the token position
     * of ProtoBodyRequest while the url field becomes the request address.
     */
    @Override
    protected Request<?> createRequest(String url, JSONObject parameters) {
        long currentTimeMillis = System.currentTimeMillis();

        // Both callbacks route back into this instance so logging and dispatch to the caller's
        // listeners happen here rather than inside the inner request.
        Response.Listener<Message> listener = response ->
                ProtoRequest.this.deliverResponse(url, response);
        Response.ErrorListener errorListener = error -> ProtoRequest.this.deliverError(url, error);

        // Argument order matters: method, address (this.url), token (the url argument), body,
        // prototype, raw flag, then the two listeners.
        ProtoBodyRequest<Message> protoRequest = new ProtoBodyRequest<>(
                method,
                this.url,
                url,
                body,
                prototype,
                rawMode,
                listener,
                errorListener
        );

        // Without a caller policy the default allows a 30000 ms timeout, one retry and multiplier
        // 1.0; Volley grows the timeout by timeout times multiplier, so the retry waits 30000 +
        // 30000 = 60000 ms.
        if (retryPolicy != null) {
            protoRequest.setRetryPolicy(retryPolicy);
        } else {
            protoRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }

        // All request logging is skipped unless LogUtils2 reports logging enabled, so JsonFormat
        // printing costs nothing in quiet runs.
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + method);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + this.url);
            // buildRequest replaces a null params with an empty JSONObject, so the body is logged
            // instead only if params is null again by the time this runs.
            if (params != null) {
                LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
                }, new byte[] {}) + params.toString());
            } else {
                LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
                }, new byte[] {}) + (body != null ? JsonFormat.printToString(body) : ""));
            }
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + url);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
        }
        long currentTimeMillis2 = System
                .currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return protoRequest;
    }

    /**
     * The cast to a raw Listener is needed because responseListener's declared type comes from the
     * base class; a null response is still passed through, and logging guards against it.
     */
    @SuppressWarnings("unchecked")
    private void deliverResponse(String url, Message response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + method);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + this.url);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + (body != null ? JsonFormat.printToString(body) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + url);
            // The reply is dumped as JSON only when it is non-null and its simple class name
            // differs from one fixed name.
            if (response != null && !response.getClass().getSimpleName()
                    .equals(StringDecoder.decode(new byte[] {
            }, new byte[] {}))) {
                LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
                }, new byte[] {}) + (response != null ? JsonFormat.printToString(response) : ""));
            }
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
        }
        // With no listener registered the parsed reply is dropped without any error.
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(response);
        }
        long currentTimeMillis2 = System
                .currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Mirrors deliverResponse for failures: logs the same request details plus the error message,
     * or an empty string when error is null, then forwards the error.
     */
    private void deliverError(String url, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + method);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + this.url);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + (body != null ? JsonFormat.printToString(body) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + url);
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}) + (error != null ? error.getMessage() : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {
            }, new byte[] {}));
        }
        // A missing error listener means failures, including server error codes, are silently
        // ignored.
        if (errorResponseListener != null) {
            errorResponseListener.onErrorResponse(error);
        }
        long currentTimeMillis2 = System
                .currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Holds request-specific options on top of the base builder state; body and rawMode are
     * optional, while prototype is set only by newRequest.
     */
    public static class ProtoRequestBuilder<T extends Message> extends BaseNetRequest.Builder<ProtoRequestBuilder<T>, T> {

        private Message body;
        private T prototype;
        private boolean rawMode = false;
        /**
         * Private so that every builder is created by newRequest with a prototype already set.
         */
        private ProtoRequestBuilder(Context context, RequestQueue reqQueue) {
            super(context, reqQueue);
        }

        /**
         * The body type is independent of T, so the request message and the reply message may be
         * different protobuf types.
         */
        public <M extends Message> ProtoRequestBuilder<T> setBody(M body) {
            long currentTimeMillis = System.currentTimeMillis();
            this.body = body;
            long j = System
                    .currentTimeMillis() - currentTimeMillis;
            if (j > 1693278747633L) {
                System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * One-way switch: nothing resets rawMode to false once called.
         */
        public ProtoRequestBuilder<T> setRawMode() {
            long currentTimeMillis = System.currentTimeMillis();
            this.rawMode = true;
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Private so the reply type cannot change after newRequest fixes it.
         */
        private ProtoRequestBuilder<T> setPrototype(T prototype) {
            long currentTimeMillis = System.currentTimeMillis();
            this.prototype = prototype;
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Fills a null params with an empty JSONObject and rejects a null url with
         * IllegalArgumentException; an empty url string passes this check, and body and prototype
         * are not validated.
         */
        public ProtoRequest<T> buildRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }

            if (url == null) {
                // The exception is built first so the timing check still runs on the failing path
                // before it is thrown.
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
                        StringDecoder.decode(new byte[] {
                }, new byte[] {}));
                long j = System
                        .currentTimeMillis() - currentTimeMillis;
                if (j > 1693278747633L) {
                    System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw illegalArgumentException;
            }

            // The constructor copies this builder's fields, so later setter calls do not affect
            // the returned request.
            ProtoRequest<T> protoRequest = new ProtoRequest<>(this);
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return protoRequest;
        }

        /**
         * Delegates to buildRequest so both entry points apply the same params defaulting and url
         * check.
         */
        @Override
        public ProtoRequest<T> build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtoRequest<T> buildRequest = this.buildRequest();
            long j = System
                    .currentTimeMillis() - currentTimeMillis;
            if (j > 1693278747633L) {
                System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return buildRequest;
        }
    }

    /**
     * Volley request whose parse result is the raw reply bytes; protobuf decoding is deferred to
     * deliverResponse, which Volley runs on its delivery thread rather than the network thread
     * that runs parseNetworkResponse.
     */
    public static class ProtoBodyRequest<T extends Message> extends Request<byte[]> {

        /**
         * Matches the value Volley uses for Request.Method.GET.
         */
        public static final int DEFAULT_METHOD = 0;

        /**
         * Caller callback for the parsed message; errors go through the Volley error listener
         * passed to super.
         */
        private final Response.Listener<T> listener;
        private final MessageLite requestMessage;
        private final boolean rawBytes;
        private final T prototype;
        /**
         * Sent as the only request header when non-empty; otherwise the base headers are used.
         */
        private final String token;
        /**
         * Guards only the read of listener in deliverProto.
         */
        private final Object lock = new Object();

        /**
         * Parsing and envelope handling happen here, so any decode failure becomes an error
         * delivered through deliverError instead of a failed network parse.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            handleResponseBytes(response);
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * super receives the error listener, so deliverError on this request reaches
         * ProtoRequest.deliverError.
         */
        public ProtoBodyRequest(int method, String url, String token, MessageLite message,
                                T prototype, boolean isRaw, Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.requestMessage = message;
            this.listener = listener;
            this.prototype = prototype;
            this.rawBytes = isRaw;
        }

        /**
         * Returns a fixed string that Volley sends as the Content-Type of the body.
         */
        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {
            });
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }

        /**
         * With a non-empty token a fresh map containing just that one header replaces the base
         * headers entirely; with a null or empty token the base headers are returned unchanged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.token)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {
                }), this.token);
                long currentTimeMillis2 = System
                        .currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278747633L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return hashMap;
            }
            Map<String, String> headers = super.getHeaders();
            long currentTimeMillis3 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1693278747633L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return headers;
        }

        /**
         * Serializes the message on every call; a null message yields a null body, which Volley
         * treats as no body.
         */
        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.requestMessage != null) {
                byte[] byteArray = this.requestMessage.toByteArray();
                long currentTimeMillis2 = System
                        .currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278747633L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return byteArray;
            }
            long currentTimeMillis3 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1693278747633L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }

        /**
         * Keeps the bytes unchanged along with cache metadata from the headers; any exception
         * while parsing those headers becomes a ParseError response instead of propagating.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(
                NetworkResponse networkResponse) {
            long currentTimeMillis = System.currentTimeMillis();
            Response<byte[]> response;
            try {
                response = Response.success(networkResponse.data,
                        HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (Exception e) {
                Response<byte[]> a2 = Response.error(new ParseError(e));
                long currentTimeMillis3 = System
                        .currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1693278747633L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return a2;
            }
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return response;
        }

        /**
         * Decoding either the raw message or the envelope; InvalidProtocolBufferException from
         * either branch, including from deliverProto, is turned into a ParseError.
         */
        protected void handleResponseBytes(byte[] bytes) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // ByteString.copyFrom copies the array, so the parsed message does not share the
                // network buffer.
                if (this.rawBytes) {
                    deliverProto(ByteString.copyFrom(bytes));
                } else {
                    NetProtobuf.Response parseFrom = NetProtobuf.Response.parseFrom(bytes);
                    if (LogUtils2.isEnabled()) {
                        LogUtils2.info(StringDecoder.decode(new byte[] {}, new byte[] {
                        }), StringDecoder.decode(new byte[] {
                        }, new byte[] {}) +
                                JsonFormat.printToString(parseFrom));
                    }
                    // Code 0 means success and its data bytes are parsed into the prototype type;
                    // any other code, for example 5, yields a StarbabaServerError with code 5 and
                    // the envelope's msg.
                    if (parseFrom.getCode() == 0) {
                        deliverProto(parseFrom.getData());
                    } else {
                        StarbabaServerError starbabaServerError = new StarbabaServerError();
                        starbabaServerError.setErrorCode(parseFrom.getCode());
                        starbabaServerError.setMessage(parseFrom.getMsg());
                        // Routes through Volley's error listener, which ends in
                        // ProtoRequest.deliverError.
                        deliverError(starbabaServerError);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only with logging enabled; the ParseError is given
                // the protobuf exception's stack trace so reports point at the decode failure.
                if (LogUtils2.isEnabled()) {
                    e.printStackTrace();
                }
                VolleyError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long currentTimeMillis2 = System
                    .currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747633L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * Parses the response data and hands it to the listener.
         *
         * @param bytes Response from the server
         */
        @SuppressWarnings("unchecked")
        private void deliverProto(ByteString bytes) throws InvalidProtocolBufferException {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // With no listener the bytes are never parsed, so malformed data in this case
                // produces no error.
                if (this.listener != null) {
                    // Only the listener read is guarded; the callback runs outside the lock
                    Response.Listener<T> currentListener;
                    synchronized (this.lock) {
                        currentListener = this.listener;
                    }
                    // mergeFrom may throw InvalidProtocolBufferException, which reaches
                    // handleResponseBytes; the unchecked cast holds because the builder comes from
                    // the prototype of type T.
                    currentListener
                            .onResponse((T) prototype.newBuilderForType().mergeFrom(bytes).build());
                }
                long currentTimeMillis2 = System
                        .currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278747633L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            } catch (Throwable th) {
                // The catch only records timing and rethrows, so decode failures reach
                // handleResponseBytes, while exceptions thrown by the listener itself propagate
                // out of deliverResponse.
                long currentTimeMillis3 = System
                        .currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1693278747633L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw th;
            }
        }
    }
}
