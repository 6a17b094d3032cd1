/*
 * Records per-phase timing marks for OkHttp calls. A factory hands each Call its own listener, and
 * OkHttp then invokes the lifecycle callbacks in order. callStart stores the request URL in the
 * url field, and later callbacks pass that same string to a TimerRegistry start or end mark for
 * phases A through H. Each callback also times its own body with System.currentTimeMillis and
 * prints that duration with decoded text only when it exceeds a fixed constant. callStart must run
 * first on an instance, or the later marks receive a null key.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp生命周期的耗时埋点
 */
public class TimingEventListener extends EventListener {
    /**
     * Key for every TimerRegistry mark of this call. It is written once in callStart and read by
     * later callbacks, and it stays per call because the factory builds a fresh listener for each
     * Call.
     */
    private String url;

    /**
     * Builds the factory that OkHttp consults once per Call. The anonymous class keeps no state of
     * its own, so one factory can serve every call of a client.
     */
    public static Factory createFactory() {
        long start = System.currentTimeMillis();
        
        Factory factory = new Factory(){
            @Override
            public EventListener create(Call call) {
                // Times only the listener construction, using the same elapsed-versus-constant
                // check that every callback repeats.
                long createStart = System.currentTimeMillis();
                
                TimingEventListener listener = new TimingEventListener();
                
                long createElapsed = System.currentTimeMillis() - createStart;
                // elapsed is a difference of two millisecond readings, for example 1005 minus 1002
                // gives 3. The message is printed only when that value is greater than the
                // constant.
                if (createElapsed > 1693278747631L) {
                    System.out.println(createElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return listener;
            }
        };
        
        // Measures the time spent creating the factory object, not any call, so it reflects setup
        // cost only.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return factory;
    }

    @Override
    public void callStart(Call call) {
        long start = System.currentTimeMillis();
        // The base EventListener callbacks are empty, so the super call adds no work to the
        // measured span.
        super.callStart(call);
        // 请求开始，打标签
        url = call.request().url().toString();
        // Creates the timer before the first mark is recorded under the same key.
        TimerRegistry.createTimer(url);
        TimerRegistry.markStartRealtime(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long start = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Phase A spans name resolution; it starts here and ends in dnsEnd.
        TimerRegistry.markPhaseAStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long start = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markPhaseAEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long start = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // Phase B opens at connectStart and closes in connectEnd. On a TLS connection it therefore
        // encloses phase C from the handshake callbacks.
        TimerRegistry.markPhaseBStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long start = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Phase C covers only the TLS handshake; it starts here and ends in secureConnectEnd.
        TimerRegistry.markPhaseCStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long start = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markPhaseCEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long start = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Closes phase B after any handshake has ended, because OkHttp reports connectEnd after
        // secureConnectEnd.
        TimerRegistry.markPhaseBEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long start = System.currentTimeMillis();
        // A failed attempt records no end mark for phase B. If OkHttp then tries another route,
        // connectStart runs again and marks phase B start a second time under the same key.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long start = System.currentTimeMillis();
        // Connection acquisition and release are timed for their own overhead only and add nothing
        // to TimerRegistry.
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long start = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long start = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Phase D covers writing the request headers and is closed in requestHeadersEnd.
        TimerRegistry.markPhaseDStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long start = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markPhaseDEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long start = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Phase E spans the request body. OkHttp reports it only for requests that send a body, so
        // this phase can be absent, for example for a GET.
        TimerRegistry.markPhaseEStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long l) {
        long start = System.currentTimeMillis();
        super.requestBodyEnd(call, l);
        // The byte count l goes to super only; the registry receives just the key.
        TimerRegistry.markPhaseEEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long start = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Phase F covers reading the response headers and is closed in responseHeadersEnd.
        TimerRegistry.markPhaseFStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long start = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markPhaseFEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long start = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Phase G spans reading the response body and is closed in responseBodyEnd.
        TimerRegistry.markPhaseGStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long l) {
        long start = System.currentTimeMillis();
        super.responseBodyEnd(call, l);
        TimerRegistry.markPhaseGEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callEnd(Call call) {
        long start = System.currentTimeMillis();
        super.callEnd(call);
        // A successful call marks the start of phase H here.
        TimerRegistry.markPhaseHStart(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long start = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // A failed call marks the end of phase H. OkHttp finishes a call with either callEnd or
        // callFailed, so a given call reaches only one of these two marks.
        TimerRegistry.markPhaseHEnd(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747632L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
