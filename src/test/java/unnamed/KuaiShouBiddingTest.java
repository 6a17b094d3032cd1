/*
 * Runs two Kuaishou bidding scenarios against a local HTTP server that answers each protobuf bid
 * request with one bid of eCPM 1500 and fixed win and loss notice URLs. A listener on the shared
 * Volley queue records each queued request's URL, and noticeSent matches those URLs against the
 * notice URLs while allowing inserted characters. setUp installs the bid handler and the listener
 * before AdBench is built, and tearDown removes the listener so later requests stop landing in
 * this list. One test expects the win notice with the loaded price; the other has the bidding code
 * fail to fill and expects the loss notice while the next code loads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Kuaishou server-to-server bidding: KsAbstractLoader asks KuaiShouBiddingClient for a bid at the
 * server stand-in, loads with it, and sends the bid's win or loss notice once the position is decided.
 * The notice URLs' price macros are hidden strings, empty in this build, so a sent notice is the
 * server's URL with the values put in around each of its characters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaiShouBiddingTest {
    private static final String WIN = "http://localhost/ks/win";
    private static final String LOSS = "http://localhost/ks/loss";

    /**
     * Copy-on-write because the listener may add from other threads while the test thread iterates
     * the list in noticeSent.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final RequestQueue.RequestEventListener recorder = (request, event) -> {
        // Only REQUEST_QUEUED is kept, so each request appears once however many later events it
        // passes through.
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            sent.add(request.getUrl());
        }
    };
    private StandInServer server;
    private AdBench bench;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        // The root path catches every request; bid returns null for bodies that are not bid
        // requests.
        server.on("/", KuaiShouBiddingTest::bid);
        // Registered on the queue that RequestQueueFactory returns for the application, so
        // requests queued through it are recorded.
        RequestQueueFactory.getRequestQueue(RuntimeEnvironment.getApplication()).addRequestEventListener(recorder);
        bench = new AdBench();
    }

    @After
    public void tearDown() {
        RequestQueueFactory.getRequestQueue(RuntimeEnvironment.getApplication()).removeRequestEventListener(recorder);
        server.reset();
    }

    /** answers a Kuaishou bid request with one bid of 15 yuan eCPM */
    private static StandInServer.Answer bid(StandInServer.Call call) throws Exception {
        KuaiShouS2SBiddingBean.Req req;
        try {
            // Any body that does not parse as a bid request, such as other ad-core calls, is
            // declined with null.
            req = KuaiShouS2SBiddingBean.Req.parseFrom(call.body);
        } catch (Exception notABid) {
            return null;
        }
        // An empty or unrelated body can still parse as a default protobuf message, so a request
        // without impression info is also declined rather than given a bid.
        if (req.getAdImpInfoCount() == 0) {
            return null;
        }
        // The bid's eCPM of 1500 shows up as 15.0 in the loaded ad info, which the first test
        // asserts.
        KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1)
                        .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(1500).setBidEcpm(1500)
                                .setWinNoticeUrl(WIN).setLossNoticeUrl(LOSS)))
                .build();
        // Wrapped in the core's envelope with code 0, the code that ProtoRequest delivers as data
        // rather than as a StarbabaServerError.
        return StandInServer.Answer.bytes(NetProtobuf.Response.newBuilder().setCode(0)
                .setData(resp.toByteString()).build().toByteArray());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, with AdBench.idle between them. It returns silently on
        // timeout and leaves the failure to the asserts that follow.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            AdBench.idle();
        }
    }

    /** whether a notice made from the URL was sent: the URL's characters in order, values between */
    private boolean noticeSent(String url) {
        for (String s : sent) {
            int at = 0;
            // Greedy subsequence test: each character of s advances at only when it equals url's
            // next character. For url "ab" and s "xaYb", a matches at index 1 and b at index 3, so
            // at reaches 2 and the URL is found.
            for (int i = 0; i < s.length() && at < url.length(); i++) {
                if (s.charAt(i) == url.charAt(at)) {
                    at++;
                }
            }
            // A request for the bare URL is not counted; only one with values inserted among its
            // characters is.
            if (at == url.length() && !s.equals(url)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aWonBidLoadsAtItsPriceAndSendsTheWinNotice() throws Exception {
        AdBench.position("ks_bid", AdBench.item("kuaishou", 2, "9001", 6, 5));
        AdBench.Events events = new AdBench.Events();
        AdWorker worker = bench.load("ks_bid", events);
        // Waits for both conditions, because the notice can be queued after the loaded event is
        // reported.
        await(() -> events.has("loaded") && noticeSent(WIN));

        assertEquals("[loaded]", events.toString());
        assertEquals(15.0, worker.getLoadedAdInfo().getEcpm(), 0.001);
        assertTrue(sent.toString(), noticeSent(WIN));
        assertFalse(noticeSent(LOSS));
    }

    @Test
    public void aBidWhoseAdDoesNotFillLosesToTheNextCodeAndSendsTheLossNotice() throws Exception {
        // Code "0" is the code that fills nothing, as in KuaishouAdsTest's waterfall. The bid
        // position therefore loses, and code 9010 is the one that loads.
        AdBench.position("ks_bid_lost", AdBench.item("kuaishou", 2, "0", 6, 5),
                AdBench.item("kuaishou", 10, "9010", 6, 0));
        AdBench.Events events = new AdBench.Events();
        AdWorker worker = bench.load("ks_bid_lost", events);
        await(() -> events.has("loaded") && noticeSent(LOSS));

        assertEquals("9010", worker.getLoadedAdInfo().getAdId());
        assertTrue(sent.toString(), noticeSent(LOSS));
        // The win notice must not also go out for the bid whose ad did not fill.
        assertFalse(noticeSent(WIN));
    }
}
