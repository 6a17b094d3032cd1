/*
 * Base64 helpers built on java.util.Base64.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A Base64 codec: {@code encoder().configure().encode(bytes)} and {@code decoder().decode(text)}.
 */
public class CodecHelper {

    public static Encoder encoder() {
        return new Encoder();
    }

    public static Decoder decoder() {
        return new Decoder();
    }

    public static class Encoder {
        public Encoder configure() {
            // Changes nothing and returns the same encoder, so the call can sit in a chain.
            return this;
        }

        public String encode(byte[] data) {
            // Uses the standard alphabet with padding and no line breaks; the output is read as
            // ASCII.
            return new String(Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
        }
    }

    public static class Decoder {
        public byte[] decode(String text) {
            // The MIME decoder ignores characters outside the Base64 alphabet, such as line
            // breaks, instead of rejecting them.
            return Base64.getMimeDecoder().decode(text);
        }
    }
}
