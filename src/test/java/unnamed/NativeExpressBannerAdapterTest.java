package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The GDT template banner (AdLoaderFactory4's type 3) on the GDT stand-in: its express view goes into
 * the container and reports the show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeExpressBannerAdapterTest {

    @Test
    public void bannerShowsInTheContainer() {
        AdBench bench = new AdBench();
        AdBench.Events events = bench.loadAndShow("gdt", 3, "gdt3");
        assertTrue(events.toString(), events.has("loaded", "showed"));
        assertEquals(1, bench.container.getChildCount());
    }
}
