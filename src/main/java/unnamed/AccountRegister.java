/*
 * Builds a registration request from a user name, password, real name and ID card number,
 * serializes it to JSON with fastjson, and passes it to the inherited send method of
 * EncryptingApiRequest, which reports the outcome through the callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class AccountRegister extends EncryptingApiRequest<Object> {


    public void register(String userName, String password, String realName, String cardId, NetCallback<Object> cb) {
        long startTime = System.currentTimeMillis();
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(cardId);
        request.setPassword(password);
        request.setRealname(realName);
        request.setUserName(userName);
        String json = JSON.toJSONString(request);
        // The context comes from AdCoreConfig, and register returns nothing, so callers get the
        // server response only through cb.
        send(AdCoreConfig.getContext(), ApiUrls.ACCOUNT_REFRESH_URL, json, cb);
        // The elapsed milliseconds cover building, serializing and sending the request, and are
        // printed only above a fixed threshold.
        long timeConsumed = System.currentTimeMillis() - startTime;
        if (timeConsumed > 1693278747873L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[0], new byte[]{}));
        }
    }
}
