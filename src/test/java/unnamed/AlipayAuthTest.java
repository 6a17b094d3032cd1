package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Alipay sign-in: UserManager.alipayLogin → LoginManager → AlipayAuthHelper, which first asks the
 * business server for the auth info (IMainService.postBasic). In this build that request can't
 * succeed (its hidden settings and envelope keys are empty), so the sign-in ends in onError before
 * the Alipay SDK is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayAuthTest {

    static class Recorder implements AlipayCallback {
        AlipayAuthBean bean;
        String error;
        boolean cancelled;

        @Override
        public void onSuccess(AlipayAuthBean alipayAuthBean) {
            bean = alipayAuthBean;
        }

        @Override
        public void onError(String msg) {
            error = msg == null ? "" : msg;
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }
    }

    @After
    public void switchOff() {
        FeatureSwitch.setDebug(false);
    }

    @Test
    public void authInfoRequestEndsInError() throws Exception {
        StandInServer.start().reset();
        // the "is Alipay installed" gate takes its stored override with the debug switch on
        FeatureSwitch.setDebug(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        UserManager.getInstance().alipayLogin(activity, recorder);
        LoginControllerTest.waitFor(() -> recorder.error != null);

        assertNotNull(recorder.error);
        assertNull(recorder.bean);
        assertFalse(recorder.cancelled);
    }

    @Test
    public void withoutAlipayTheErrorComesAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        UserManager.getInstance().alipayLogin(activity, recorder);

        assertNotNull(recorder.error);
        assertNull(recorder.bean);
    }
}
