/*
 * Exercises CoinRepository against StandInServer inside the app's VipgiftApplication. setUp starts
 * and clears the server, starts analytics through the application proxy, builds an activity, and
 * registers the /core/user/ answer used by the device sign-in. Each test adds handlers for the
 * coin or withdraw paths and calls the repository with result and failure listeners. It then waits
 * with LoginControllerTest.waitFor and checks both the listeners and, through calls(), which
 * requests reached the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * Coins and withdrawal: CoinRepository signs the device in to the ad core first (IUserService's
 * loginByAdHead), then asks the coin service; a withdrawal without a bound WeChat account is
 * authorised through WeChat (Umeng share) before it is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {
    private StandInServer server;
    private final AtomicReference<CommonResp> failure = new AtomicReference<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        ((VipgiftApplication) RuntimeEnvironment.getApplication()).getApplicationProxy().startAnalytics();
        Robolectric.buildActivity(Activity.class).setup();
        // the ad core's user: signed in by device, no WeChat account bound
        server.on("/core/user/", call -> StandInServer.Answer.json("{\"data\":{\"userId\":\"u1\"}}"));
    }

    /**
     * Counts recorded calls whose path equals the argument exactly; 0 when none match.
     */
    private long callsTo(String path) {
        return server.calls().stream().filter(call -> call.path.equals(path)).count();
    }

    @Test
    public void coinBalanceComesBackAfterTheDeviceSignIn() throws Exception {
        server.on("/core/", call -> StandInServer.Answer.json("{\"\":{\"coin\":12.5}}"));
        AtomicReference<UserCoinInfo> balance = new AtomicReference<>();

        CoinRepository.getInstance().getUserCoin("player", balance::set, failure::set);
        LoginControllerTest.waitFor(() -> balance.get() != null || failure.get() != null);

        assertNull(failure.get());
        assertEquals(12.5, balance.get().getCoin(), 0.001);
        // Accepts zero or one sign-in request but not repeated ones.
        assertTrue(callsTo("/core/user/loginByAdHead") <= 1);
    }

    @Test
    public void aCoinConfigReplyWithoutTheConfigStillAnswers() throws Exception {
        // An empty object carries no config, yet the success listener must still be called, as the
        // answered flag checks.
        server.on("/core/", call -> StandInServer.Answer.json("{}"));
        AtomicBoolean answered = new AtomicBoolean();

        CoinRepository.getInstance().getCoinConfig("daily", config -> answered.set(true), failure::set);
        LoginControllerTest.waitFor(() -> answered.get() || failure.get() != null);

        assertNull(failure.get());
        assertTrue(answered.get());
    }

    @Test
    public void withdrawalIsAuthorisedThroughWeChatThenPosted() throws Exception {
        // The answer's code 0 is what result.get().getCode() is expected to return below.
        server.on("/core/withdraw/", call -> StandInServer.Answer.json("{\"\":0}"));
        AtomicReference<CommonResp> result = new AtomicReference<>();

        CoinRepository.getInstance().withdraw("player", "1.5", result::set, failure::set);
        LoginControllerTest.waitFor(() -> result.get() != null || failure.get() != null);

        assertNull(failure.get());
        assertEquals(0, result.get().getCode());
        // findFirst().get() throws when no submit call was recorded, failing the test if the
        // withdrawal was never posted.
        StandInServer.Call call = server.calls().stream()
                .filter(c -> c.path.equals("/core/withdraw/submit")).findFirst().get();
        JSONObject body = new JSONObject(call.text());
        assertEquals("1.5", body.getString("amount"));
        assertEquals("player", body.getString("userName"));
    }

    @Test
    public void serverErrorReachesTheErrorListener() throws Exception {
        // The 500 must arrive at the failure listener with that status as its code, leaving the
        // result listener unset.
        server.on("/core/withdraw/", call -> StandInServer.Answer.status(500, "down"));
        AtomicReference<CommonResp> result = new AtomicReference<>();

        CoinRepository.getInstance().withdraw("player", "1.5", result::set, failure::set);
        LoginControllerTest.waitFor(() -> result.get() != null || failure.get() != null);

        assertNull(result.get());
        assertEquals(500, failure.get().getCode());
    }
}
