/*
 * Calls UserManager.login with a Recorder as the listener and checks what the Recorder received
 * once the main looper has been idled. A sign-in that goes through gives a selected item and no
 * toast; otherwise the Recorder gets only a toast. The debug switch decides the WeChat-installed
 * check. switchOff turns it off after every test, so a test that does not set it sees it off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat sign-in: UserManager.login → LoginManager → WeixinAuthHelper → Umeng share's platform info.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinLoginTest {

    /**
     * Keeps the last item and the last toast it was given; onRetry records nothing.
     */
    static class Recorder implements ActionListener {
        ItemAction item;
        String toast;

        @Override
        public void onItemSelected(ItemAction item) {
            this.item = item;
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void showToast(String message) {
            toast = message;
        }
    }

    @After
    public void switchOff() {
        // FeatureSwitch is set through a static call, so leaving debug on would carry into later
        // tests.
        FeatureSwitch.setDebug(false);
    }

    @Test
    public void signedInUserArrivesAsItem() {
        // with the debug switch on, the "is WeChat installed" gate takes its stored override
        FeatureSwitch.setDebug(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        UserManager.getInstance().login(activity, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(recorder.item);
        assertNull(recorder.toast);
    }

    @Test
    public void withoutWeChatOnlyAToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        UserManager.getInstance().login(activity, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(recorder.item);
        assertEquals("", recorder.toast);
    }
}
