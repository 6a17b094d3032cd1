// Stands in for the app's own servers (the business server and the ad core's server), which can't
// be had: a plain HTTP server on localhost that takes each request the app's clients send and answers
// in the envelope their parsers read. It rebuilds none of the servers' logic.
//
// How to use it
// -------------
//   StandInServer server = StandInServer.start();   // idempotent; binds a free port on the loopback
//   server.baseUrl()  -> "http://localhost:PORT/"
//   server.coreUrl()  -> "http://localhost:PORT/core/"   the root the app's clients are given
//
// How the app reaches it (no fixed address): start() sets the system property "vipgift.server" to
// coreUrl() on each call, and both servers' clients read it when they build a URL:
//   - the business server's clients: RequestParamBuilder.getChannelPrefix (the app's own host override,
//     LocalPrefs with the FeatureSwitch test-server switch, can't hold a value in this build: its file's
//     path is made of hidden strings, empty here, so it names the storage folder itself);
//   - the ad core's clients: com.telmeno.core.base.net.NetConfig (AppIdProvider, NetUrlUtils, ApiUrls).
//
// Answers:
//   - a handler registered for a path prefix answers first:  server.on("/core/x", call -> Answer.json("{...}"));
//     a handler may return null to leave the call to the next handler or to the default answer;
//     the longest matching prefix is tried first, the latest handler of a prefix first; reset() drops
//     them all (and the recorded calls).
//   - default answers of other areas come next (standin.ads.AdPositionAnswers: the ad positions' config;
//     standin.ads.GdtBidAnswers, among the binary bodies: the GDT bids);
//   - default answer to the business server's calls (their URL ends with the request's millisecond
//     timestamp, see isBusinessCall): the JSON envelope gzip-compressed as the body itself
//     (ServerJsonRequest reads the body with FileUtils2.readGzip);
//   - default answer to the others: a JSON body (DEFAULT_JSON) when the request has no body or a JSON
//     body; an empty body when the body is binary (protobuf), which is an empty NetProtobuf.Response,
//     i.e. code 0 and an empty message of the asked type.
//   Every call is recorded: calls(), takeCall(timeoutMs) (waits for the next one), lastCall().
//   The envelope keys are the app's hidden strings, which are empty in this build, so DEFAULT_JSON is
//   {"":{"":0}}: an object under the key every parser reads. (The business parser wants that code to
//   be 1 and 0 at once under its two hidden keys, so its success path can't be reached in this build:
//   its answers arrive at the error listener as a CommonServerError.)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

public final class StandInServer {

    /** The system property that the ad core's clients read for their server's root. */
    public static final String PROPERTY = "vipgift.server";
    public static final String DEFAULT_JSON = "{\"\":{\"\":0}}";

    /** One request as the server received it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        /** header names in lower case */
        public final Map<String, String> headers;
        public final byte[] body;

        Call(String method, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + headers + " " + text();
        }
    }

    /** What the server sends back. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(String json) {
            return new Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        /** JSON gzip-compressed as the body itself, the business server's form. */
        public static Answer gzipJson(String json) {
            return new Answer(200, "application/octet-stream", gzip(json.getBytes(StandardCharsets.UTF_8)));
        }

        public static Answer bytes(byte[] body) {
            return new Answer(200, "application/octet-stream", body);
        }

        public static Answer status(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        /** @return the answer, or null to leave the call to the next handler / the default */
        Answer handle(Call call) throws Exception;
    }

    private static StandInServer instance;

    private final HttpServer server;
    private final Map<String, List<Handler>> handlers = new LinkedHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Call> pending = new LinkedBlockingQueue<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once (later calls return the same one) and sets {@link #PROPERTY} to its {@link #coreUrl()}. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(PROPERTY, instance.coreUrl());
        return instance;
    }

    public static synchronized StandInServer get() {
        return start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** The root the app's clients are given (system property {@link #PROPERTY}). */
    public String coreUrl() {
        return baseUrl() + "core/";
    }

    public synchronized StandInServer on(String pathPrefix, Handler handler) {
        handlers.computeIfAbsent(pathPrefix, k -> new CopyOnWriteArrayList<>()).add(0, handler);
        return this;
    }

    /** Drops the handlers and the recorded calls. */
    public synchronized void reset() {
        handlers.clear();
        calls.clear();
        pending.clear();
    }

    public List<Call> calls() {
        return Collections.unmodifiableList(calls);
    }

    public Call lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Waits up to timeoutMs for the next call not yet taken; null if none came. */
    public Call takeCall(long timeoutMs) throws InterruptedException {
        return pending.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), String.join(",", e.getValue()));
            }
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), Collections.unmodifiableMap(headers),
                    readAll(exchange.getRequestBody()));
            calls.add(call);
            pending.add(call);
            Answer answer = answer(call);
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            if (answer.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Answer answer(Call call) {
        List<Map.Entry<String, List<Handler>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(handlers.entrySet());
        }
        entries.sort((a, b) -> b.getKey().length() - a.getKey().length());
        for (Map.Entry<String, List<Handler>> entry : entries) {
            if (!call.path.startsWith(entry.getKey())) {
                continue;
            }
            for (Handler h : entry.getValue()) {
                try {
                    Answer a = h.handle(call);
                    if (a != null) {
                        return a;
                    }
                } catch (Exception e) {
                    return Answer.status(500, String.valueOf(e));
                }
            }
        }
        return defaultAnswer(call);
    }

    private static Answer defaultAnswer(Call call) {
        Answer adPosition = standin.ads.AdPositionAnswers.answer(call);
        if (adPosition != null) {
            return adPosition;
        }
        if (isBusinessCall(call)) {
            return Answer.gzipJson(DEFAULT_JSON);
        }
        String text = call.text().trim();
        if (call.body.length == 0 || text.startsWith("{") || text.startsWith("[")) {
            return Answer.json(DEFAULT_JSON);
        }
        Answer gdtBid = standin.ads.GdtBidAnswers.answer(call);
        return gdtBid != null ? gdtBid : Answer.bytes(new byte[0]);
    }

    /** The business server's URLs end with the request's time in milliseconds (RequestParamBuilder.composeSignedString). */
    public static boolean isBusinessCall(Call call) {
        return call.path.matches(".*\\d{13}");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
