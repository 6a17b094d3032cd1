/*
 * Keeps one shared instance of app settings split across two stores: a HashMap held only in
 * memory, whose getters fall back to fixed defaults when a key is absent, and the secondary
 * preferences opened through PreferenceHelper on the application context, plus one integer kept in
 * PropertyStore. Every key name comes from StringDecoder, either decoded once into fields or
 * decoded again on each call. Some reads combine others: isPromoPending builds on hasPrefKey and
 * tryMarkOnce, which itself requires isFirstTime. Anything put into the in-memory map is lost when
 * the process ends.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.RunnableInterceptor;

public class ConfigManager {
    /**
     * Volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile ConfigManager instance;
    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String toggleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Nothing here is persisted; each getter treats a missing key as its own default (false, true,
     * true, "", 600) and casts the stored Object, so a value of the wrong type would throw
     * ClassCastException everywhere except getCachedCount.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static ConfigManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    // True when the last character of the device id has an even character code.
    public static boolean isEvenDeviceGroup(Context context) {
        String deviceId = RequestParamBuilder.getDeviceId(context);
        return !TextUtils.isEmpty(deviceId) && Integer.valueOf(deviceId.charAt(deviceId.length() - 1)).intValue() % 2 == 0;
    }

    public RunnableInterceptor getCallback() {
        return this.callback;
    }

    public void setCallback(RunnableInterceptor callback) {
        this.callback = callback;
    }

    private RunnableInterceptor callback;

    public boolean isFlagSet() {
        return this.memoryCache.containsKey(flagKey) ? (Boolean) this.memoryCache.get(flagKey) : false;
    }

    public boolean isSwitchOn() {
        // Unlike isFlagSet, an absent key reads as true, so the switch counts as on until
        // setSwitchOn(false) is called.
        return memoryCache.containsKey(this.switchKey) ? (Boolean) this.memoryCache.get(this.switchKey) : true;
    }

    public void setSwitchOn(boolean val) {
        this.memoryCache.put(this.switchKey, val);
    }

    public boolean isToggleOn() {
        return memoryCache.containsKey(this.toggleKey) ? (Boolean) memoryCache.get(this.toggleKey) : true;
    }

    public void setPrefFlag(boolean val) {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        helper.commit2();
    }

    public boolean tryMarkOnce() {
        // Both reads must be true; && short-circuits, so the second preference (true when unset)
        // is read only when isFirstTime returns true, and nothing is written here.
        return isFirstTime() && PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isPromoPending() {
        // Both calls go through the static getInstance, so they always use the shared instance;
        // the result is true only when the hasPrefKey entry exists and tryMarkOnce is false, e.g.
        // key present and isFirstTime false gives true.
        return this.getInstance().hasPrefKey() && !this.getInstance().tryMarkOnce();
    }

    public int getIntervalSeconds() {
        // A property value that is not a decimal integer makes parseInt throw
        // NumberFormatException, which reaches the caller.
        int val = Integer.parseInt(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A parsed 0 is replaced by AppConfig.defaultInterval, so 0 never comes back; any other
        // number, negatives included, is returned unchanged.
        return val == 0 ? AppConfig.defaultInterval : val;
    }

    public void setIntervalSeconds(int val) {
        PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(val));
    }

    public String getStoredAccount() {
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setStoredAccount(String val) {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        // Saved with commitAsync, where the other preference setters here use commit2.
        helper.commitAsync();
    }

    public String getStringValue() {
        // An absent key gives "" rather than null, but after setStringValue(null) containsKey is
        // true and null is returned.
        return this.memoryCache.containsKey(this.stringKey) ? (String) this.memoryCache.get(this.stringKey) : "";
    }

    public void setStringValue(String val) {
        this.memoryCache.put(this.stringKey, val);
    }

    public boolean isNewUser() {
        // Defaults to true when unset, so a fresh install reads as new.
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isFlagStored() {
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setFlagTrue() {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        helper.commit2();
    }

    public boolean hasPrefKey() {
        // True once the key holds any value, even false, which separates never written from
        // written.
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isFirstTime() {
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setPrefEnabled(boolean val) {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        helper.commit2();
    }

    public void initVersionRecord() {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        // The "" default makes a missing entry and an empty stored value take the same branch.
        String stored = helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(stored)) {
            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            helper.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stored)) {
            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            helper.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isVersionChanged() {
        String stored = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Returns false only on an exact match; a missing entry, read as "", or any other value
        // returns true.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stored)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setPrefInt(int val) {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        helper.commit2();
    }

    public int getPrefInt() {
        // Returns 0 when the key was never set.
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setPrefString(String val) {
        PreferenceHelper helper = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        helper.commit2();
    }

    public String getPrefString() {
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public boolean isDateExpired() {
        String expiryDateStr = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDateStr = DateUtils.formatDay(new Date());
        // A missing or empty stored date counts as expired and returns true.
        if (!TextUtils.isEmpty(expiryDateStr) && !TextUtils.isEmpty(currentDateStr)) {
            // Strictly greater than 55, with today first and the stored date second: a daysBetween
            // result of 56 expires, 55 does not.
            boolean expired = DateUtils.daysBetween(currentDateStr, expiryDateStr) > 55;
            if (expired) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expired;
        }
        return true;
    }

    public void setCachedCount(int val) {
        memoryCache.put(countKey, val);
    }

    public int getCachedCount() {
        // 600 is returned for an absent key, a null value, or a value that is not an Integer,
        // since the ClassCastException from the cast is caught.
        if (memoryCache.containsKey(countKey)) {
            Object count = memoryCache.get(countKey);
            if (count != null) {
                try {
                    return (Integer) count;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        return 600;
    }

    public boolean isFeatureEnabled() {
        // Always false, whatever is stored.
        return false;
    }
}
