/*
 * Wraps the server calls for coins behind asynchronous callback methods: config lookups, coin
 * operations (optionally tagged with cached ad statistics), balance, status, list and record
 * queries, withdrawal and payout-account binding. Each public method first goes through
 * runWhenLoggedIn, which may trigger a login, and then a private request method builds a pair of
 * Volley listeners and hands them to one of two network clients. Responses are unpacked with
 * org.json and fastjson, and both outcomes funnel into deliverResult or postError, which pass
 * delivery to MainThreadHandler and skip null callbacks. Withdrawal and WeChat or Alipay binding
 * add an authorization step when the user service reports no bound account.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CoinDataSource; the shared instance comes from getInstance, but the public
 * constructor still allows separate instances, each with its own pair of network clients.
 */
public class CoinRepository implements CoinDataSource {

    /**
     * Client used by the config, coin-operation, coin-info, user-coin and status requests; all of
     * them take the Application from AdCoreConfig.
     */
    private final SecureApiClient coinNetClient;

    /**
     * Client used by the list, record, withdrawal and account-bind requests, kept apart from
     * coinNetClient.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * AdCoreConfig.getApplication must already return a usable Application when this runs,
     * including on first use of getInstance.
     */
    public CoinRepository() {
        coinNetClient = new SecureApiClient(AdCoreConfig.getApplication());
        withdrawNetController = new WithdrawNetController(AdCoreConfig.getApplication());
    }

    /**
     * The holder idiom creates the instance lazily on first call, and the JVM's class
     * initialization makes that creation happen once even with concurrent callers.
     */
    public static CoinRepository getInstance() {
        return CoinRepository.InstanceHolder.instance;
    }

    /**
     * Loaded only when getInstance first reads instance, which delays building both network
     * clients until then.
     */
    private static class InstanceHolder {
        private static final CoinRepository instance = new CoinRepository();
    }

    // Runs the task directly when a user is logged in, otherwise after a login attempt by ad head,
    // whatever its result.
    private void runWhenLoggedIn(Runnable task) {
        // If no IUserService is registered, the task is dropped: no request is sent and neither
        // callback of the caller ever fires.
        IUserService service = ServiceLocator.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult userLoginResult = service.getWxUserInfo();
            // A missing login result and a result without a user id are both treated as not logged
            // in.
            if (userLoginResult == null || userLoginResult.getUserId() == null) {
                // The two method references make the task run exactly once, after whichever login
                // callback fires.
                service.loginByAdHead(result -> runOnLoginSuccess(task, result), v -> runOnLoginError(task, v));
            } else {
                task.run();
            }
        }
    }

    /**
     * The VolleyError is dropped here; a failed login is only visible later through the request's
     * own error listener, if at all.
     */
    private static void runOnLoginError(Runnable task, VolleyError error) {
        task.run();
    }

    /**
     * The login result is not stored or passed on; the task reads whatever state the user service
     * holds by then.
     */
    private static void runOnLoginSuccess(Runnable task, WxUserLoginResult result) {
        task.run();
    }

    /**
     * Fetches every coin config; the response field named by the decoded key is read as a JSON
     * array string and mapped to CoinConfig objects.
     */
    private void requestCoinConfigs(final CallBackErrorListener errorCallback, final CallBackListener<List<CoinConfig>> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject jsonObject) {
                // optString yields an empty string when the field is absent, and that value goes
                // straight to fastjson, whose result is passed on unchecked.
                List<CoinConfig> configs = JSON.parseArray(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(configs, errorCallback, successCallback);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postError(error, errorCallback);
            }

        };
        // requestPlain takes no parameters from this class, so the config list has no filter or
        // key.
        coinNetClient.requestPlain(successListener, errorListener);
    }

    @Override
    public void getCoinConfigs(final CallBackListener<List<CoinConfig>> successCallback, final CallBackErrorListener errorCallback) {
        // The lambda swaps the callback order because the private request methods take the error
        // listener first.
        runWhenLoggedIn(() -> requestCoinConfigs(errorCallback, successCallback));
    }

    /**
     * Fetches one config by key; unlike the list call, the data field is read as a JSON object.
     */
    private void requestCoinConfig(String key, final CallBackErrorListener errorCallback, final CallBackListener<CoinConfig> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject jsonObject) {
                // A missing or non-object field gives null from optJSONObject.
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing object yields a null config, which is still delivered through the
                // success callback rather than as an error.
                CoinConfig config = data == null ? null : JSON.parseObject(data.toString(), CoinConfig.class);
                deliverResult(config, errorCallback, successCallback);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postError(error, errorCallback);
            }

        };
        // The key is the only request-specific value sent.
        coinNetClient.requestWithPayload(key, successListener, errorListener);
    }

    @Override
    public void getCoinConfig(String key, final CallBackListener<CoinConfig> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> requestCoinConfig(key, errorCallback, successCallback));
    }

    // Sends the ad statistics along when an ad bean is cached for the given key.
    @Override
    public void operateCoinWithAd(String type, int amount, Double responseTime, String responseCode, final CallBackListener<OperateCoinInfo> successCallback, final CallBackErrorListener errorCallback) {
        // responseCode doubles as the key into the ad cache; the lookup runs before the null
        // check, so AdCacheManager receives null when responseCode is null.
        StatisticsAdBean adBean = AdCacheManager.getInstance().getStatisticsAdBean(responseCode);
        // Without a cached bean the operation still goes out, just through the variant that
        // carries no ad fields.
        if (responseCode == null || adBean == null) {
            runWhenLoggedIn(() -> requestOperateCoin(type, amount, responseTime, errorCallback, successCallback));
            return;
        }

        // The ad fields are copied now, before any login wait, so the request sends the bean's
        // values as they were at call time.
        String placementId = adBean.getPlacementId();
        // The numeric position type is sent as text; for example a position type of 3 goes out as
        // "3".
        String positionType = String.valueOf(adBean.getAdPositionType());
        double trueEcpm = adBean.getTrueEcpm();
        String sourceId = adBean.getSourceId();
        String adPositionId = adBean.getAdPosId();
        // The order here must match requestOperateCoinWithAd's parameter list, since all the
        // strings are positional.
        runWhenLoggedIn(() -> requestOperateCoinWithAd(type, amount, responseTime, responseCode, trueEcpm, placementId, positionType, sourceId, adPositionId, errorCallback, successCallback));
    }

    /**
     * Sends a coin operation without ad data; parameters arrive from operateCoinWithAd in type,
     * amount, response-time order.
     */
    private void requestOperateCoin(String userName, int userId, Double userCoins, final CallBackErrorListener errorCallback, final CallBackListener<OperateCoinInfo> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleOperateCoinResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onOperateCoinWithAdError(errorCallback, error);
            }

        };
        // Success goes to handleOperateCoinResponse and failure to postError through
        // onOperateCoinWithAdError.
        coinNetClient.submitEncryptedRecord(userName, userId, userCoins, successListener, errorListener);
    }

    /**
     * The whole operation result is parsed from a string field, then its actual coin value is
     * overwritten from a separate data object when one is present.
     */
    private void handleOperateCoinResponse(CallBackErrorListener errorCallback, CallBackListener<OperateCoinInfo> successCallback, JSONObject response) {
        // Reads the field as text and lets fastjson map it to OperateCoinInfo.
        OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            // With the data object present but the field missing, actualCoin becomes -1, so
            // callers can tell an absent value from a zero.
            double actualCoin = data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            info.setActualCoin(actualCoin);
        }
        // When the data object is missing, actualCoin keeps whatever the parsed info already held.
        deliverResult(info, errorCallback, successCallback);
    }

    /**
     * Only forwards to postError, so every error path of this request ends up on the main-thread
     * error delivery.
     */
    private void onOperateCoinWithAdError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Ad-tagged variant; besides the three operation values it sends the cache key, the true eCPM
     * and the placement, type, source and position ids read from the cached bean.
     */
    private void requestOperateCoinWithAd(String userName, int userId, Double userCoins, final String adKey, double trueEcpm, String placementId, String adType, String adSource, String adPositionId, final CallBackErrorListener errorCallback, final CallBackListener<OperateCoinInfo> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleOperateCoinWithAdResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onOperateCoinError(errorCallback, error);
            }

        };
        // All eleven arguments are forwarded positionally to submitFullRecord.
        coinNetClient.submitFullRecord(userName, userId, userCoins, adKey, trueEcpm, placementId, adType, adSource, adPositionId, successListener, errorListener);
    }

    /**
     * Same unpacking as handleOperateCoinResponse, including the -1 default for a missing actual
     * coin.
     */
    private void handleOperateCoinWithAdResponse(CallBackErrorListener errorCallback, CallBackListener<OperateCoinInfo> successCallback, JSONObject response) {
        OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            double actualCoin = data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            info.setActualCoin(actualCoin);
        }
        deliverResult(info, errorCallback, successCallback);
    }

    private void onOperateCoinError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Used by operateCoin, which skips the ad cache entirely; the request goes to submitEncrypted
     * rather than submitEncryptedRecord.
     */
    private void requestOperateCoinSimple(String userName, int userId, Double userCoins, final CallBackErrorListener errorCallback, final CallBackListener<OperateCoinInfo> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleOperateCoinSimpleResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onOperateCoinWithAdFailure(errorCallback, error);
            }

        };
        // Failures are routed through onOperateCoinWithAdFailure, which like the other error
        // helpers only calls postError.
        coinNetClient.submitEncrypted(userName, userId, userCoins, successListener, errorListener);
    }

    @Override
    public void operateCoin(String userName, int userId, Double userCoins, final CallBackListener<OperateCoinInfo> successCallback, final CallBackErrorListener errorCallback) {
        // Unlike operateCoinWithAd, this path never consults AdCacheManager.
        runWhenLoggedIn(() -> requestOperateCoinSimple(userName, userId, userCoins, errorCallback, successCallback));
    }

    /**
     * Parses the response exactly as the other two operation handlers do.
     */
    private void handleOperateCoinSimpleResponse(CallBackErrorListener errorCallback, CallBackListener<OperateCoinInfo> successCallback, JSONObject response) {
        OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            double actualCoin = data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            info.setActualCoin(actualCoin);
        }
        deliverResult(info, errorCallback, successCallback);
    }

    private void onOperateCoinWithAdFailure(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Requests coin info by user name and balance and passes the raw response object through
     * without parsing.
     */
    private void requestCoinInfo(String userName, int balance, final CallBackErrorListener errorCallback, final CallBackListener<JSONObject> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleCoinInfoResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCoinInfoError(errorCallback, error);
            }

        };
        // requestWithCode receives the balance as its second argument.
        coinNetClient.requestWithCode(userName, balance, successListener, errorListener);
    }

    /**
     * The whole JSONObject is delivered as is, so callers must unpack its fields themselves.
     */
    private void handleCoinInfoResponse(CallBackErrorListener errorCallback, CallBackListener<JSONObject> successCallback, JSONObject response) {
        deliverResult(response, errorCallback, successCallback);
    }

    private void onCoinInfoError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    @Override
    public void getCoinInfo(String userName, int balance, final CallBackListener<JSONObject> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> requestCoinInfo(userName, balance, errorCallback, successCallback));
    }

    /**
     * Fetches a user's coin summary; the response field named by the decoded key is mapped to
     * UserCoinInfo.
     */
    private void requestUserCoin(String userName, final CallBackErrorListener errorCallback, final CallBackListener<UserCoinInfo> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleUserCoinResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onUserCoinError(errorCallback, error);
            }

        };
        // Goes through coinNetClient.submitSimple with the user name as the only argument.
        coinNetClient.submitSimple(userName, successListener, errorListener);
    }

    @Override
    public void getUserCoin(String userName, final CallBackListener<UserCoinInfo> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> requestUserCoin(userName, errorCallback, successCallback));
    }

    private void handleUserCoinResponse(CallBackErrorListener errorCallback, CallBackListener<UserCoinInfo> successCallback, JSONObject response) {
        // An absent field gives an empty string to fastjson, and the resulting value is delivered
        // through the success callback unchecked.
        UserCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        deliverResult(info, errorCallback, successCallback);
    }

    private void onUserCoinError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Fetches a status array; only the array under the decoded key reaches the caller, and the
     * rest of the response is dropped.
     */
    private void requestCoinStatus(String userName, final CallBackErrorListener errorCallback, final CallBackListener<JSONArray> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleCoinArrayResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCoinStatusError(errorCallback, error);
            }

        };
        // Uses coinNetClient, while the list and record queries below use withdrawNetController.
        coinNetClient.sendRequest(userName, successListener, errorListener);
    }

    @Override
    public void getCoinStatus(String userName, final CallBackListener<JSONArray> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> requestCoinStatus(userName, errorCallback, successCallback));
    }

    private void handleCoinArrayResponse(CallBackErrorListener errorCallback, CallBackListener<JSONArray> successCallback, JSONObject response) {
        // optJSONArray returns null when the field is missing or not an array, and that null goes
        // to the success callback.
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorCallback, successCallback);
    }

    private void onCoinStatusError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Coin list query served by the withdrawal controller, unpacked the same way as the status
     * array.
     */
    private void requestCoinList(String userName, final CallBackErrorListener errorCallback, final CallBackListener<JSONArray> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleCoinListResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCoinListError(errorCallback, error);
            }

        };
        // Only the user name is sent.
        withdrawNetController.fetchCoinList(userName, successListener, errorListener);
    }

    @Override
    public void getCoinList(String userName, final CallBackListener<JSONArray> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> requestCoinList(userName, errorCallback, successCallback));
    }

    private void handleCoinListResponse(CallBackErrorListener errorCallback, CallBackListener<JSONArray> successCallback, JSONObject response) {
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorCallback, successCallback);
    }

    private void onCoinListError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Coin record query; identical in shape to requestCoinList but calls fetchCoinRecords.
     */
    private void requestCoinRecords(String userName, final CallBackErrorListener errorCallback, final CallBackListener<JSONArray> successCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleCoinRecordsResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCoinRecordsError(errorCallback, error);
            }

        };
        // Response unpacking happens in handleCoinRecordsResponse, which extracts one array field.
        withdrawNetController.fetchCoinRecords(userName, successListener, errorListener);
    }

    @Override
    public void getCoinRecords(String userName, final CallBackListener<JSONArray> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> requestCoinRecords(userName, errorCallback, successCallback));
    }

    private void handleCoinRecordsResponse(CallBackErrorListener errorCallback, CallBackListener<JSONArray> successCallback, JSONObject response) {
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorCallback, successCallback);
    }

    private void onCoinRecordsError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Withdrawal runs in three stages: login check, WeChat binding check, then the actual request.
     */
    @Override
    public void withdraw(String userName, String amount, final CallBackListener<CommonResp> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> ensureWxBound(userName, amount, successCallback, errorCallback));
    }

    /**
     * Skips the authorization UI when the user service already reports bound WeChat info.
     */
    private void ensureWxBound(String userName, String amount, final CallBackListener<CommonResp> successCallback, final CallBackErrorListener errorCallback) {
        IUserService service = ServiceLocator.getService(IUserService.class);
        boolean isBound = service.hasBindWxInfo();

        // The bound case sends the request at once, on the current thread.
        if (isBound) {
            requestWithdraw(userName, amount, successCallback, errorCallback);
        } else {
            // Authorization is started with the Application context; the request only goes out
            // from the authorize-result callback.
            AdCoreConfig.callWxLoginAuthorize(AdCoreConfig.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // A null result or any nonzero result code counts as a failed authorization,
                    // and the withdrawal is not sent.
                    if (result == null || result.getResultCode() != 0) {
                        postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorCallback);
                        return;
                    }
                    requestWithdraw(userName, amount, successCallback, errorCallback);
                }

                // The login and raw-response callbacks are left empty, so only the authorize
                // result drives this flow.
                @Override
                public void loginCallback(WxUserLoginResult result) {
                }

                @Override
                public void onResp(BaseResp resp) {
                }

            });
        }
    }

    /**
     * Receives the user name and amount from ensureWxBound as its first two arguments and forwards
     * them in that order to submitWithdraw.
     */
    private void requestWithdraw(String amount, String code, final CallBackListener<CommonResp> successCallback, final CallBackErrorListener errorCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWithdrawResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onWithdrawError(errorCallback, error);
            }

        };
        // The outcome is always reduced to a CommonResp by handleWithdrawResponse.
        withdrawNetController.submitWithdraw(amount, code, successListener, errorListener);
    }

    private void handleWithdrawResponse(CallBackErrorListener errorCallback, CallBackListener<CommonResp> successCallback, JSONObject response) {
        // A missing or non-numeric code field gives -2, which lets callers tell a malformed
        // response from a server code.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // The message is always empty; only the code carries the outcome, and it is delivered as
        // success even when it signals failure.
        deliverResult(new CommonResp(code, ""), errorCallback, successCallback);
    }

    private void onWithdrawError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * After the login check the binding type decides which authorization, if any, is needed before
     * submitAccountBind.
     */
    @Override
    public void bindAccount(final int accountType, String realName, String aliAccount, final CallBackListener<CommonResp> successCallback, final CallBackErrorListener errorCallback) {
        runWhenLoggedIn(() -> ensureAccountBound(accountType, realName, aliAccount, successCallback, errorCallback));
    }

    // Account type 1 binds through WeChat, type 2 through Alipay.
    private void ensureAccountBound(final int accountType, String realName, String aliAccount, final CallBackListener<CommonResp> successCallback, final CallBackErrorListener errorCallback) {
        IUserService userService = ServiceLocator.getService(IUserService.class);

        // Any account type other than 1 or 2 matches neither branch, so nothing is sent and no
        // callback fires.
        if (accountType == 1) {
            boolean isWeChatBound = userService.hasBindWxInfo();
            if (isWeChatBound) {
                requestAccountBind(accountType, realName, aliAccount, successCallback, errorCallback);
            } else {
                AdCoreConfig.callWxLoginAuthorize(AdCoreConfig.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        if (result == null || result.getResultCode() != 0) {
                            // Same failure rule as the withdrawal flow: a null result or a nonzero
                            // code ends the binding with an error.
                            postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorCallback);
                            return;
                        }
                        requestAccountBind(accountType, realName, aliAccount, successCallback, errorCallback);
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                    }

                });
            }
        } else if (accountType == 2) {
            // The Alipay check uses hasBindAliInfo, independent of the WeChat state.
            boolean isAliBound = userService.hasBindAliInfo();
            if (isAliBound) {
                requestAccountBind(accountType, realName, aliAccount, successCallback, errorCallback);
            } else {
                // Alipay authorization needs a foreground Activity; with none, an error is posted
                // at once instead of starting it.
                if (ActivityUtils.getTopActivity() == null) {
                    postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorCallback);
                    return;
                }
                // getTopActivity is read a second time here, so it is the value at this moment
                // that is passed on.
                AdCoreConfig.callAliLoginAuthorize(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        // The login result is not used; the bind request carries the real name and
                        // account passed by the caller.
                        requestAccountBind(accountType, realName, aliAccount, successCallback, errorCallback);
                    }

                    @Override
                    public void onLoginFailure(String message) {
                        // The failure text is the decoded prefix with Alipay's message appended
                        // directly, with no separator added here.
                        postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + message), errorCallback);
                    }

                });
            }
        }
    }

    /**
     * Sends the account type, real name and account to submitAccountBind; the same three values
     * are used for both account types.
     */
    private void requestAccountBind(int accountType, String realName, String aliAccount, final CallBackListener<CommonResp> successCallback, final CallBackErrorListener errorCallback) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleAccountBindResponse(errorCallback, successCallback, response);
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onAccountBindError(errorCallback, error);
            }

        };
        withdrawNetController.submitAccountBind(accountType, realName, aliAccount, successListener, errorListener);
    }

    /**
     * Mirrors handleWithdrawResponse: the code defaults to -2 and the message is always empty.
     */
    private void handleAccountBindResponse(CallBackErrorListener errorCallback, CallBackListener<CommonResp> successCallback, JSONObject response) {
        // Reads the code as an int with optInt, which yields the default when the field is absent
        // or not numeric.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        deliverResult(new CommonResp(code, ""), errorCallback, successCallback);
    }

    private void onAccountBindError(CallBackErrorListener errorCallback, VolleyError error) {
        postError(error, errorCallback);
    }

    /**
     * Common exit for every failure path, including those built from local VolleyErrors during
     * authorization.
     */
    private void postError(final VolleyError error, final CallBackErrorListener errorCallback) {
        // The error is converted only inside the posted task, so conversion happens on whatever
        // thread MainThreadHandler runs it on.
        MainThreadHandler.runOnMainThread(() -> deliverError(errorCallback, error));
    }

    /**
     * CommonResp.dealByVolleyError turns the VolleyError into the type the error listener takes; a
     * null listener means the failure is silently dropped.
     */
    private static void deliverError(CallBackErrorListener errorCallback, VolleyError error) {
        if (errorCallback != null) {
            errorCallback.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * Common exit for every parsed response; null results, -2 codes and -1 coin values all arrive
     * here and reach the success callback.
     */
    private <T> void deliverResult(final T result, final CallBackErrorListener errorCallback, final CallBackListener<T> successCallback) {
        MainThreadHandler.runOnMainThread(() -> deliverSuccess(successCallback, result));
    }

    /**
     * A null success callback lets a caller fire a request while ignoring its result.
     */
    private static <T> void deliverSuccess(CallBackListener<T> successCallback, T result) {
        if (successCallback != null) {
            successCallback.onSuccess(result);
        }
    }
}
