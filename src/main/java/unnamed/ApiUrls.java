/*
 * Each endpoint string is the app id from NetConfig followed by two decoded segments. The values
 * are computed once, when the class initializes, so NetConfig must already return its app id
 * before any field here is first read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;

public class ApiUrls {
    private static final String BASE_URL = NetConfig.getAppId();
    static final String ACCOUNT_URL = BASE_URL + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String GAME_LOGIN_URL = BASE_URL + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String ACCOUNT_REFRESH_URL = BASE_URL + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
