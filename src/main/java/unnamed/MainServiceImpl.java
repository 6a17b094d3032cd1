/*
 * Acts as the main module's service: it forwards network posts to the ApiRequestManager singleton,
 * loads two remote configurations into the secondary preferences, and shows dialogs or inspects
 * the activity stack. getVipGift first makes sure an account token is usable, refreshing user info
 * when the token is empty or ConfigManager reports its date as expired, and only then calls
 * requestVipGift. requestSceneSwitch writes flags into the same preference store and into
 * NatureChannelChecker. Every VipGiftCallback result, success or failure, is posted through
 * MainThreadHandler, so callers get every outcome on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelHelper;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

// the path is this build's own: the provider is found by its interface (ServiceLocator)
@Route(path = "/main/service")
public class MainServiceImpl implements IMainService {

    /**
     * Left empty: no state is prepared here, and every other method reaches its collaborators
     * through their singletons on each call.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public View createDebugItem(Context context) {
        // A new view is built on each call, so every caller gets its own instance to place.
        return new DebugItem(context);
    }


    @Override
    public void postItem(ItemAction itemAction) {
        // Fire-and-forget: the success body is ignored, request errors are only logged, and
        // exceptions thrown while sending are printed and dropped, so the caller never learns the
        // outcome.
        try {
            ApiRequestManager.getInstance().postWithHeader(itemAction,
                    response -> {}, error -> LogUtils.e(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike postItem, exceptions thrown while building or sending the request reach the caller,
     * which also supplies both listeners.
     */
    @Override
    public void postWithParams(ItemAction itemAction, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception {

        ApiRequestManager.getInstance().postWithParams(itemAction, response, errorListener);
    }

    @Override
    public void postAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception {

        ApiRequestManager.getInstance().postAlipayAuth(bean, response, errorListener);
    }

    @Override
    public void postBasic(Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception {

        ApiRequestManager.getInstance().postBasic(response, errorListener);
    }

    @Override
    public void getVipGift() {
        // Without a callback the result is still stored in preferences and ConfigManager; nobody
        // is notified.
        getVipGift(null);
    }

    @Override
    public void getVipGift(VipGiftCallback callback) {
        // The request is delayed behind a user-info fetch when the token is empty or the config
        // date has expired; if that fetch fails, no gift request is sent and only the failure
        // message is passed on.
        String token = ServiceLocator.getInstance().getAccountService().getAccessToken();
        if (TextUtils.isEmpty(token) || ConfigManager.getInstance().isDateExpired()) {
            ServiceLocator.getInstance().getAccountService().fetchUserInfo(new UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    requestVipGift(callback);
                }

                @Override
                public void onFailure(String msg) {
                    if (callback != null) {
                        final String m = msg;
                        // Posted to the main thread so this failure arrives on the same thread as
                        // every outcome of requestVipGift.
                        MainThreadHandler.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(m);
                            }
                        });
                    }
                }
            });
            // Returning here stops a second request, because the request for this path is issued
            // from onSuccess.
            return;
        }
        requestVipGift(callback);
    }

    @Override
    public void refreshSceneSwitch() {
        requestSceneSwitch();
    }

    /**
     * The response field is parsed with fastjson into VipGiftBean; only a bean whose primaryValue
     * is non-null counts as success, and the other four strings are stored even when they are
     * null.
     */
    private void requestVipGift(VipGiftCallback callback) {
        try {
            ApiRequestManager.getInstance().postWithDeviceInfo(
                    (JSONObject response) -> {
                        VipGiftBean vipGiftBean = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{})), VipGiftBean.class);
                        if (vipGiftBean != null && vipGiftBean.primaryValue != null) {
                            PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftBean.primaryValue);
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftBean.secondaryValue);
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftBean.quaternaryValue);
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftBean.tertiaryValue);
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipGiftBean.extraValue);
                            // commit2 runs once, after all five puts, and before ConfigManager and
                            // the callback are updated, so the stored strings and the success
                            // callback come from the same bean.
                            helper.commit2();
                            ConfigManager.getInstance().setPrefInt(vipGiftBean.prefInt);
                            ConfigManager.getInstance().setPrefEnabled(vipGiftBean.prefEnabled);
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + vipGiftBean.prefInt);
                            if (callback != null) {
                                MainThreadHandler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(vipGiftBean);
                                    }
                                });
                            }
                        } else {
                            if (callback != null) {
                                MainThreadHandler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    },
                    (VolleyError error) -> {
                        // The message passed on comes from VolleyError.getMessage and may be null.
                        if (callback != null) {
                            MainThreadHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(error.getMessage());
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            // Reached when the request cannot be sent at all, as opposed to a failed response
            // handled by the error listener above.
            e.printStackTrace();
            if (callback != null) {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    private void requestSceneSwitch() {
        try {
            ApiRequestManager.getInstance().postPlain(
                    (JSONObject response) -> {
                        // A missing or non-object field leaves data null; the steps below then
                        // fall back to defaults.
                        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Boolean natureChannel = null;
                        Boolean dialogAudio = null;
                        Long timeInterval = null;
                        String popWeak = "";
                        if (data != null) {
                            // optBoolean and optLong return false and 0 for absent keys, so once
                            // data exists natureChannel and dialogAudio are never null and
                            // timeInterval is never null.
                            natureChannel = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            dialogAudio = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            timeInterval = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            popWeak = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
                        if (natureChannel != null) {
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
                            NatureChannelChecker.setNatureChannel(natureChannel.booleanValue());
                            helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), natureChannel.booleanValue());
                        } else {
                            // Without data the nature-channel flag is forced off in memory, but
                            // nothing is written to preferences for it.
                            NatureChannelChecker.setNatureChannel(false);
                        }

                        // The dialog-audio preference is only updated when data was present;
                        // otherwise the old stored value stays.
                        if (dialogAudio != null) {
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + dialogAudio);
                            helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), dialogAudio.booleanValue());
                        }

                        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + timeInterval);
                        // Zero is treated like absent: a stored interval of 30 is written as the
                        // string 30, while 0 or a missing field writes the fixed fallback string
                        // instead.
                        if (timeInterval != null && timeInterval != 0) {
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(timeInterval));
                        } else {
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                        // An empty popWeak, including the data-null case, skips the whole block,
                        // leaving the start date and counters untouched.
                        if (!TextUtils.isEmpty(popWeak)) {
                            String nowDate = helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            // First time: store the start date (a day earlier when the flag is set) and reset the counter
                            if (TextUtils.isEmpty(nowDate)) {
                                int day = 1;
                                // When ConfigManager reports the key, the start date is set to
                                // yesterday and the day count to 2; otherwise today with day 1,
                                // and the counter always starts at 0.
                                if (ConfigManager.getInstance().hasPrefKey()) {
                                    day = 2;
                                    nowDate = DateUtils.formatDay(DateUtils.addDays(new Date(), -1));
                                } else {
                                    nowDate = DateUtils.formatDay(new Date());
                                }
                                helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), nowDate);
                                helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), day);
                                helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + nowDate
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + day
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), popWeak);
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + popWeak);
                        }

                        // Committed on every successful response, even when data was null, because
                        // the interval fallback is always written.
                        helper.commit2();

                    },
                    (VolleyError error) -> {
                        // A failed response is only logged: the nature-channel flag and stored
                        // values keep their previous state, unlike the catch below.
                        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A request that cannot be sent forces the nature-channel flag off in memory.
            NatureChannelChecker.setNatureChannel(false);
        }
    }

    @Override
    public void showNoNetworkDialog(Context context,NoNetworkCallback noNetworkCallback) {
        NoNetworkDialog.showNoNetworkDialog(context,noNetworkCallback);
    }

    @Override
    public void postWithValue(String value, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception {
        // Exceptions thrown while sending propagate to the caller, as in postWithParams.
        ApiRequestManager.getInstance().postWithValue(value, response, errorListener);
    }

    @Override
    public void postWithType(int type) {
        try {
            // Same handling as postItem: success ignored, errors logged, send exceptions printed
            // and dropped.
            ApiRequestManager.getInstance().postWithType(type, response -> {}, error -> {
                LogUtils.e(error.toString());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void promptPassword(Activity activity) {
        // Building and showing the dialog is posted to the main thread, so this method can be
        // called from any thread; the lambda passed in opens the debug panel on the same activity.
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PasswordDialog dialog = new PasswordDialog(activity, () -> DebugPanelHelper.open(activity));
                dialog.show();
            }
        });
    }

    @Override
    public boolean isMainActivityInStack() {
        // True if MainActivity is anywhere in the stack, unlike isMainActivityTop, which checks
        // only the top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isMainActivityTop() {
        Activity currActivity = ActivityUtils.getTopActivity();
        // No top activity, such as when none is running, reads as not on top.
        if (currActivity == null) {
            return false;
        }
        // Exact class equality, so a subclass of MainActivity on top returns false.
        return MainActivity.class.equals(currActivity.getClass());
    }
}
