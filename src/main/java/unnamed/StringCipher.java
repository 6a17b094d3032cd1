package unnamed;

/**
 * Turns a text into another (encrypts or decrypts it).
 */
public interface StringCipher {
    String convert(String message);
}
