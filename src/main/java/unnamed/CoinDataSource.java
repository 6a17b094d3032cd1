/*
 * Coin and withdrawal data access. No method returns a value: each one answers through a success
 * listener typed to its result and a separate error listener.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现的数据来源
 */
public interface CoinDataSource {

    /**
     * Every coin config, delivered as one list.
     */
    void getCoinConfigs(CallBackListener<List<CoinConfig>> successCallback, CallBackErrorListener errorCallback);

    /**
     * One config, selected by key.
     */
    void getCoinConfig(String key, CallBackListener<CoinConfig> successCallback, CallBackErrorListener errorCallback);

    /**
     * Changes coins for an ad event, passing the ad's response time and response code with the
     * type and amount. responseTime is a boxed Double, so it can be null.
     */
    void operateCoinWithAd(String type, int amount, Double responseTime, String responseCode,
                           CallBackListener<OperateCoinInfo> successCallback, CallBackErrorListener errorCallback);

    /**
     * Changes coins for a user named by name and id; the coin amount is a boxed Double here.
     */
    void operateCoin(String userName, int userId, Double userCoins,
                     CallBackListener<OperateCoinInfo> successCallback, CallBackErrorListener errorCallback);

    /**
     * Coin info for a user and a given balance, delivered as a raw JSONObject.
     */
    void getCoinInfo(String userName, int balance, CallBackListener<JSONObject> successCallback, CallBackErrorListener errorCallback);

    void getUserCoin(String userName, CallBackListener<UserCoinInfo> successCallback, CallBackErrorListener errorCallback);

    /**
     * This and the two methods below deliver raw JSONArray data, which the caller must read
     * itself.
     */
    void getCoinStatus(String userName, CallBackListener<JSONArray> successCallback, CallBackErrorListener errorCallback);

    void getCoinList(String userName, CallBackListener<JSONArray> successCallback, CallBackErrorListener errorCallback);

    void getCoinRecords(String userName, CallBackListener<JSONArray> successCallback, CallBackErrorListener errorCallback);

    /**
     * The withdrawal amount is passed as a string, not a number.
     */
    void withdraw(String userName, String amount, CallBackListener<CommonResp> successCallback, CallBackErrorListener errorCallback);

    /**
     * Binds a payout account of the given type, using the real name and the Alipay account.
     */
    void bindAccount(int accountType, String realName, String aliAccount,
                     CallBackListener<CommonResp> successCallback, CallBackErrorListener errorCallback);
}
