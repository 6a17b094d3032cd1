/*
 * Builds a game-account login request from an account plus either a password or a code. It
 * serializes the request to JSON with fastjson and posts it to the game login URL through the
 * inherited send. Because the class extends EncryptingApiRequest, the body is RSA-encrypted before
 * sending. The parsed GameAccountLoginResponse, whose class is read from this class's generic
 * supertype, arrives on the given callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class AccountLoginApi extends EncryptingApiRequest<GameAccountLoginResponse> {
    public void loginWithPassword(String account, String password,
                                  NetCallback<GameAccountLoginResponse> responseListener) {
        long _m = System.currentTimeMillis();
        // The third argument is null here, so password and code logins share one request type and
        // differ only in which slot is filled.
        GameAccountLoginRequest request = new GameAccountLoginRequest(account, password, null);
        String content = JSON.toJSONString(request);
        send(AdCoreConfig.getContext(), ApiUrls.GAME_LOGIN_URL, content, responseListener);
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loginWithCode(String account, String code,
                              NetCallback<GameAccountLoginResponse> responseListener) {
        long _m = System.currentTimeMillis();
        // Same flow as loginWithPassword, with the second slot null and the code passed third.
        GameAccountLoginRequest request = new GameAccountLoginRequest(account, null, code);
        String content = JSON.toJSONString(request);
        send(AdCoreConfig.getContext(), ApiUrls.GAME_LOGIN_URL, content, responseListener);
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
