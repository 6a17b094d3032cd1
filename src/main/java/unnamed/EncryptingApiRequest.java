/*
 * Encrypts request parameters with one RsaEncryptor, created with each request object and reused
 * for every send from it. It supplies no decrypter, so responses are parsed as plain JSON.
 * Subclasses only need to fix the response type.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EncryptingApiRequest<T> extends BaseApiRequest<T> {
    private StringCipher encrypter = new RsaEncryptor();

    @Override
    protected StringCipher getEncrypter() {
        long _m = System.currentTimeMillis();
        StringCipher __result = encrypter;
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    @Override
    protected StringCipher getDecrypter() {
        long _m = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null makes decryptResponse parse the response text unchanged.
        return null;
    }
}
