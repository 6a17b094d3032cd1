/*
 * Tests BaseApiRequest.send through a subclass whose encrypter uses a per-test RSA pair and whose
 * decrypter AES-decrypts the answer's envelope. setUp starts and clears StandInServer and
 * generates that pair. Each handler decrypts the posted envelope with the private key, so the test
 * can compare what was sent, and answers with an AES-encrypted body wrapped in a JSON object. The
 * request parses the decrypted text into Session, and the outcome lands in one of two
 * AtomicReferences, polled through ApiClientTest.waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.RSAUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The account API's transport: the params encrypted into the body's envelope, the answer decrypted and
 * parsed into the request's entity type; a failed exchange or an unreadable answer reaches onFailure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiRequestTest {
    /**
     * The test expects the answer's token and maxHour keys to end up in these two public fields.
     */
    public static class Session {
        public String token;
        public int maxHour;
    }

    private StandInServer server;
    private String publicKey;
    private String privateKey;
    /**
     * AtomicReference lets a callback set the value from another thread. Both start empty in each
     * test, because JUnit makes a new instance for every test method.
     */
    private final AtomicReference<Session> session = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    /** Encrypts with RSA (the app's key is hidden: a test key), decrypts the answer's envelope with AES. */
    private class SessionRequest extends BaseApiRequest<Session> {
        @Override
        protected StringCipher getEncrypter() {
            // The lambda reads publicKey when it runs, so it uses the key that setUp generated for
            // this test.
            return message -> RSAUtils.encryptByPublic(message, publicKey);
        }

        @Override
        protected StringCipher getDecrypter() {
            return message -> {
                try {
                    // A bad envelope or a failed decryption surfaces as an IllegalStateException
                    // wrapping the cause.
                    return AESUtils.decrypt(new JSONObject(message).getString(""));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            };
        }
    }

    private final NetCallback<Session> callback = new NetCallback<Session>() {
        @Override
        public void onSuccess(Session result) {
            session.set(result);
        }

        @Override
        public void onFailure(String message) {
            // String.valueOf turns a null message into "null", which serverFailureReachesOnFailure
            // asserts for the 500 answer.
            failure.set(String.valueOf(message));
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
    }

    @Test
    public void encryptedParamsGoAndTheDecryptedAnswerIsParsed() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        server.on("/core/login", call -> {
            // Keeps the plaintext that arrived, so the test can check that the params passed the
            // encrypter and back unchanged.
            received.set(RSAUtils.decryptByPrivate(new JSONObject(call.text()).getString(""), privateKey));
            String answer = AESUtils.encrypt("{\"token\":\"t-42\",\"maxHour\":2}");
            return StandInServer.Answer.json(new JSONObject().put("", answer).toString());
        });
        // coreUrl() plus "login" has to reach the /core/login handler registered above.
        new SessionRequest().send(RuntimeEnvironment.getApplication(), server.coreUrl() + "login",
                "{\"userName\":\"u1\",\"password\":\"p1\"}", callback);
        ApiClientTest.waitFor(() -> session.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertEquals("{\"userName\":\"u1\",\"password\":\"p1\"}", received.get());
        assertEquals("t-42", session.get().token);
        assertEquals(2, session.get().maxHour);
    }

    @Test
    public void anAnswerThatIsNoJsonReachesOnFailure() throws Exception {
        server.on("/core/login", call -> StandInServer.Answer.json(
                new JSONObject().put("", AESUtils.encrypt("not json")).toString()));
        new SessionRequest().send(RuntimeEnvironment.getApplication(), server.coreUrl() + "login", "{}", callback);
        ApiClientTest.waitFor(() -> failure.get() != null);
        assertNotNull(failure.get());
    }

    @Test
    public void serverFailureReachesOnFailure() throws Exception {
        server.on("/core/login", call -> StandInServer.Answer.status(500, "down"));
        new SessionRequest().send(RuntimeEnvironment.getApplication(), server.coreUrl() + "login", "{}", callback);
        ApiClientTest.waitFor(() -> session.get() != null || failure.get() != null);
        assertNull(session.get());
        assertEquals("null", failure.get());
    }
}
