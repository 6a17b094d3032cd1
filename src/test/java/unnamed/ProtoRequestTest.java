/*
 * Sends NetProtobuf.Response messages through ProtoRequest to a local HTTP server and checks both
 * outcomes of the envelope it answers with. send builds a POST to the core URL's bid path with the
 * message as its body. Whichever listener fires is stored in one of two atomic references, which
 * the tests poll through ApiClientTest.waitFor. The default instance passed to newRequest names
 * the message type that the envelope's data is parsed into.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The ad core's protobuf request: its message as the body, the answer's envelope opened into the
 * asked message, a code other than 0 delivered as a StarbabaServerError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtoRequestTest {
    private StandInServer server;
    /**
     * Atomic references because the listeners may fire on a thread other than the test's; exactly
     * one of the pair is expected to be set.
     */
    private final AtomicReference<NetProtobuf.Response> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
    }

    private void send(NetProtobuf.Response body) {
        ProtoRequest.newRequest(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setBody(body)
                .setUrl(server.coreUrl() + "bid")
                .setMethod(Request.Method.POST)
                .setSuccessListener(answer::set)
                .setErrorListener(error::set)
                .build()
                .send();
    }

    @Test
    public void messageGoesAndTheEnvelopesDataComesBack() throws Exception {
        server.on("/core/bid", call -> {
            // Echoes the request's msg inside the data field, so one assertion proves both that
            // the body was sent and that the data was unwrapped: "pos-1" comes back as "price for
            // pos-1".
            NetProtobuf.Response asked = NetProtobuf.Response.parseFrom(call.body);
            NetProtobuf.Response data = NetProtobuf.Response.newBuilder().setMsg("price for " + asked.getMsg()).build();
            // The envelope's code is left unset, and the test relies on it reading as 0, so the
            // data is delivered as success.
            return StandInServer.Answer.bytes(NetProtobuf.Response.newBuilder().setData(data.toByteString()).build().toByteArray());
        });
        send(NetProtobuf.Response.newBuilder().setMsg("pos-1").build());
        ApiClientTest.waitFor(() -> answer.get() != null || error.get() != null);
        assertNull(error.get());
        assertEquals("price for pos-1", answer.get().getMsg());
    }

    @Test
    public void codeOtherThanZeroIsAServerError() throws Exception {
        // Code 40001 with msg "no bid" and no data. Both the code and the message must come back
        // on the StarbabaServerError.
        server.on("/core/bid", call -> StandInServer.Answer.bytes(
                NetProtobuf.Response.newBuilder().setCode(40001).setMsg("no bid").build().toByteArray()));
        // The request body plays no part in this answer, so the default instance is enough.
        send(NetProtobuf.Response.getDefaultInstance());
        ApiClientTest.waitFor(() -> answer.get() != null || error.get() != null);
        assertNull(answer.get());
        // The cast is part of the check: any other VolleyError type fails the test with a
        // ClassCastException.
        StarbabaServerError serverError = (StarbabaServerError) error.get();
        assertEquals(40001, serverError.getErrorCode());
        assertEquals("no bid", serverError.getMessage());
    }
}
