/*
 * Checks the business server's signed request against the StandInServer.
 * SignedRequestManager.requestAuthenticated posts to a path signed with a flag and the current
 * time. The answer comes back through the Volley listeners, either as a JSON object or as an
 * error. setUp starts and resets the server, and each test then polls with ApiClientTest.waitFor
 * until one of the two references is set. Two tests use RequestQueues directly to show that a GET
 * with a null body and a POST with no parameters still reach the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.business.net.ServerJsonRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The business server's signed request (the user profile's): its URL signed with the switch flag and
 * the time, its device-info body, and the server's error code back at the error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestManagerTest {
    private StandInServer server;
    /**
     * Set by the listeners and read by the test. Whichever of answer and error is set first ends
     * the wait.
     */
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
    }

    @Test
    public void signedRequestReachesTheServerAndItsErrorCodeComesBack() throws Exception {
        // Every call under /core/ gets a gzipped JSON answer carrying the number 7, which must
        // reach the error listener as the CommonServerError's code.
        server.on("/core/", call -> StandInServer.Answer.gzipJson("{\"\":{\"\":7}}"));
        // Lower bound for the signed time: only a call signed at or after this moment belongs to
        // this test.
        long before = System.currentTimeMillis();
        SignedRequestManager.getInstance().requestAuthenticated(answer::set, error::set);
        StandInServer.Call call;
        long signedAt;
        do { // a call signed before this test (an earlier request's) may still arrive first
            call = server.takeCall(5000);
            assertEquals("POST", call.method);
            // URL: root + service + path (hidden, empty) + flag (1: no test server) + 0 + the time
            assertTrue(call.path, call.path.matches("/core/10\\d{13}"));
            // The digits after /core/10 are parsed as the signing time. The loop skips any call
            // whose time is older than before.
            signedAt = Long.parseLong(call.path.substring("/core/10".length()));
        } while (signedAt < before);
        // The signing time must not be later than the test's own clock.
        assertTrue(signedAt <= System.currentTimeMillis());
        // wrapJson's envelope around the request info (all keys hidden, so the last value put remains)
        assertTrue(new JSONObject(call.text()).getJSONObject("").has(""));
        ApiClientTest.waitFor(() -> answer.get() != null || error.get() != null);
        assertNull(answer.get());
        // The cast fails the test with a ClassCastException if any other error type arrives.
        assertEquals(7, ((CommonServerError) error.get()).getErrorCode());
    }

    @Test
    public void aRequestWithoutABodyIsSent() throws Exception {
        RequestQueues.getQueue(RuntimeEnvironment.getApplication())
                .add(new ServerJsonRequest(Request.Method.GET, server.coreUrl() + "plain", null, answer::set, error::set));
        ApiClientTest.waitFor(() -> answer.get() != null || error.get() != null);
        // server.calls() is the message, so a failure prints every recorded call.
        assertTrue(server.calls().toString(), server.calls().stream().anyMatch(call -> call.path.equals("/core/plain")));
    }

    @Test
    public void aPostWithoutParametersIsSent() throws Exception {
        AtomicReference<String> text = new AtomicReference<>();
        RequestQueues.getQueue(RuntimeEnvironment.getApplication())
                .add(new StringRequest(Request.Method.POST, server.coreUrl() + "empty", text::set, error::set));
        ApiClientTest.waitFor(() -> text.get() != null || error.get() != null);
        // A parameterless POST must succeed, not merely be sent.
        assertNull(error.get());
        assertTrue(server.calls().toString(), server.calls().stream().anyMatch(call -> call.path.equals("/core/empty")));
    }

    @Test
    public void answerThatIsNotGzipIsAParseError() throws Exception {
        // The same kind of body, sent as plain JSON and not gzipped, must come back as Volley's
        // ParseError.
        server.on("/core/", call -> StandInServer.Answer.json("{\"\":{\"\":1}}"));
        SignedRequestManager.getInstance().requestAuthenticated(answer::set, error::set);
        ApiClientTest.waitFor(() -> answer.get() != null || error.get() != null);
        assertTrue(String.valueOf(error.get()), error.get() instanceof com.android.volley.ParseError);
    }
}
