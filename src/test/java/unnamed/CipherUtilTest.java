/*
 * Round-trips bytes through CipherUtil.encrypt and decrypt. A repetitive text must also come out
 * smaller, and 300 random bytes must come back unchanged.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * CipherUtil's codec (LzCompressor, QuickLZ level 1) gives back what it was given.
 */
public class CipherUtilTest {

    @Test
    public void compressRoundTrip() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            // i % 7 gives only seven distinct records, so the text repeats heavily and has to pack
            // smaller.
            text.append("event=ad_show&ecpm=").append(i % 7).append(';');
        }
        byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
        byte[] packed = CipherUtil.encrypt(data);
        assertTrue(packed.length < data.length);
        assertArrayEquals(data, CipherUtil.decrypt(packed));
    }

    @Test
    public void incompressibleRoundTrip() {
        byte[] data = new byte[300];
        // The fixed seed 7 yields the same bytes on every run, so a failure can be repeated.
        new java.util.Random(7).nextBytes(data);
        assertArrayEquals(data, CipherUtil.decrypt(CipherUtil.encrypt(data)));
    }
}
