/*
 * Round-trip tests for LzCodec: repetitive JSON must shrink below a third of its size at levels 1
 * and 3, random bytes must come back byte for byte with a fixed overhead, tiny input must survive,
 * and level 2 must be refused.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * LzCodec as the request code uses it (ApiRequester compresses a JSON body at level 3, the bridge
 * and the Alipay helper decompress).
 */
public class LzCodecTest {

    /**
     * Builds a JSON array of repeat objects whose id cycles 0 to 6, so almost every object repeats
     * the one before; the closing {} follows the last trailing comma so the text stays valid JSON.
     */
    private static byte[] json(int repeat) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < repeat; i++) {
            sb.append("{\"id\":").append(i % 7).append(",\"name\":\"item\",\"ok\":true},");
        }
        return sb.append("{}]").toString().getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void repetitiveBodyShrinksAndComesBackAtBothLevels() {
        byte[] body = json(300);
        for (int mode : new int[]{1, 3}) {
            byte[] packed = LzCodec.compress(body, mode);
            assertTrue(packed.length < body.length / 3);
            // The packed bytes carry both the original length and their own length, readable
            // without decompressing.
            assertEquals(body.length, LzCodec.readUncompressedLength(packed));
            assertEquals(packed.length, LzCodec.readCompressedLength(packed));
            assertArrayEquals(body, LzCodec.decompress(packed));
        }
    }

    @Test
    public void incompressibleAndTinyInputsAreStoredAndRestored() {
        byte[] noise = new byte[5000];
        // A fixed seed makes the noise, and so the expected size, the same on every run.
        new Random(7).nextBytes(noise);
        byte[] packed = LzCodec.compress(noise, 3);
        // Random data cannot shrink, so it is kept with exactly 9 bytes of overhead: 5000 bytes
        // in, 5009 out.
        assertEquals(noise.length + 9, packed.length);
        assertArrayEquals(noise, LzCodec.decompress(packed));

        byte[] tiny = "abc".getBytes(StandardCharsets.UTF_8);
        // Input of only three bytes still has to round-trip.
        assertArrayEquals(tiny, LzCodec.decompress(LzCodec.compress(tiny, 1)));
    }

    @Test(expected = RuntimeException.class)
    public void unknownLevelIsRefused() {
        // Level 2 sits between the two accepted levels yet is refused.
        LzCodec.compress(json(2), 2);
    }
}
