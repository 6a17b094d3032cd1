package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The small stores over PrefsHelper save a value and read it back in a later instance; the long
 * store keeps its value in memory while it is less than 30 s old and reads the prefs once it is older.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoresTest {

    @Before
    public void setUp() {
        AdCoreConfig.setPreInit(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void booleanStoreIsTrueUntilSetOtherwise() {
        assertTrue(new BooleanStore().getValue());
        new BooleanStore().setValue(false);
        assertFalse(new BooleanStore().getValue());
    }

    @Test
    public void jsonStoreReadsBackWhatItSaved() throws Exception {
        assertEquals(0, new JsonStore().getJson().length());
        new JsonStore().setJson(new JSONObject().put("coins", 12));
        assertEquals(12, new JsonStore().getJson().getInt("coins"));
    }

    @Test
    public void longStoreRereadsOnlyOnceItsValueIsOld() {
        long now = System.currentTimeMillis();
        ExpiringLongStore fresh = new ExpiringLongStore();
        fresh.setLastUpdated(now);
        new ExpiringLongStore().setLastUpdated(now - 60_000);
        assertEquals(now, fresh.getLastUpdated());

        ExpiringLongStore stale = new ExpiringLongStore();
        assertEquals(now - 60_000, stale.getLastUpdated());
        new ExpiringLongStore().setLastUpdated(now - 45_000);
        assertEquals(now - 45_000, stale.getLastUpdated());
    }
}
