/*
 * Builds the strings and JSON bodies the app sends to its business server. The channel helpers
 * pick a URL prefix or a channel label. They prefer the LocalPrefs stored value when the caller's
 * flag is set, and otherwise fall back to the SERVER_PROPERTY system property or AppConfig
 * defaults. The compose methods then join that prefix with the caller's value, decoded literals,
 * flag digits and the current millisecond time. buildDeviceInfoFull gathers build, app-version,
 * account, time-zone, network and OAID data into one JSONObject and ends with a lower-case MD5
 * over product id, device id and the same timestamp; buildRequestBody nests it under one key, and
 * wrapJson or wrapOrderJson add a three-field envelope. FeatureSwitch.isEnabled at call time
 * decides which prefix, device id and config version many of these calls use.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJson;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import unnamed.FeatureSwitch;
import unnamed.ResourceHelper;
import unnamed.ServiceLocator;

public class RequestParamBuilder {
  /** The system property with the business server's root URL. */
  public static final String SERVER_PROPERTY = "vipgift.server";

  /**
   * Leads with the getChannelPrefix result; the three builders below differ only in which channel
   * helper supplies the leading part.
   */
  public static String buildSignedParam(int flag, String value, boolean flag1) {
    return composeSignedParam(flag, value, getChannelPrefix(flag1), flag1);
  }

  /**
   * Like buildSignedParam, but the leading part is the label from getChannelType rather than the
   * URL prefix.
   */
  public static String buildSignedParamAlt(int flag, String value, boolean flag1) {
    return composeSignedParam(flag, value, getChannelType(flag1), flag1);
  }

  /**
   * Leads with getDefaultChannel, which does not read its flag.
   */
  public static String buildSignedParamDefault(int flag, String value, boolean flag1) {
    return composeSignedParam(flag, value, getDefaultChannel(flag1), flag1);
  }

  /**
   * Joins channel, value, decoded literals, the int flag, a digit for flag1 (0 when true, 1 when
   * false), a constant 0 and System.currentTimeMillis(). Example: channel "a", value "b", flag 3,
   * flag1 false gives "ab", literals, "3", a literal, "1", a literal, "0", a literal and the time.
   * The time is read on each call, so two calls in different milliseconds give different strings.
   */
  public static String composeSignedParam(int flag, String value, String channel, boolean flag1) {
    return channel + value + StringDecoder.decode(new byte[] {}, new byte[] {})
        + StringDecoder.decode(new byte[] {}, new byte[] {}) + flag
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + (flag1 ? 0 : 1) + StringDecoder.decode(new byte[] {}, new byte[] {}) + 0
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + System.currentTimeMillis();
  }

  /**
   * composeSignedString puts value1 before value, so the arguments come out in the reverse order
   * from this signature.
   */
  public static String buildSignedString(String value, String value1, boolean flag) {
    return composeSignedString(getChannelPrefix(flag), value, value1, flag);
  }

  /**
   * Produces prefix + value1 + value, then the flag digit (0 for true, 1 for false), a 0 and the
   * millisecond time, each preceded by a decoded literal.
   */
  public static String composeSignedString(String prefix, String value, String value1,
      boolean flag) {
    return prefix + value1 + value + StringDecoder.decode(new byte[] {}, new byte[] {})
        + (flag ? 0 : 1) + StringDecoder.decode(new byte[] {}, new byte[] {}) + 0
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + System.currentTimeMillis();
  }

  /**
   * Returns the stored value only when flag is true and that value is non-empty. Otherwise it
   * reads the SERVER_PROPERTY system property, or AppConfig.DEFAULT_CHANNEL when the property is
   * unset. isEmpty is called directly on getStoredValue's result, so that result must not be null
   * here.
   */
  public static String getChannelPrefix(boolean flag) {
    if (flag) {
      String value = LocalPrefs.getInstance().getStoredValue();
      if (!value.isEmpty()) {
        return value;
      }
    }
    // the server's address is not built in: the system property gives it (the server stand-in sets it)
    return System.getProperty(SERVER_PROPERTY, AppConfig.DEFAULT_CHANNEL);
  }

  /**
   * Tests the stored value against three decoded substrings in order, and the first match wins. A
   * value containing several of them gets the earliest branch's label. A false flag, an empty
   * stored value or no match all yield AppConfig.DEFAULT_CHANNEL_TYPE.
   */
  public static String getChannelType(boolean flag) {
    if (flag) {
      String value = LocalPrefs.getInstance().getStoredValue();
      if (!value.isEmpty()) {
        if (value.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
          return StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (value.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
          return StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (value.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
          return StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return AppConfig.DEFAULT_CHANNEL_TYPE;
      }
    }
    return AppConfig.DEFAULT_CHANNEL_TYPE;
  }

  /**
   * One specific decoded stored value is swapped for another decoded value before the emptiness
   * check. Unlike getChannelPrefix, this never consults the system property; the fallback is
   * AppConfig.DEFAULT_CHANNEL.
   */
  public static String getChannelName(boolean flag) {
    if (flag) {
      String value = LocalPrefs.getInstance().getStoredValue();
      if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(value)) {
        value = StringDecoder.decode(new byte[] {}, new byte[] {});
      }

      if (!value.isEmpty()) {
        return value;
      }
    }
    return AppConfig.DEFAULT_CHANNEL;
  }

  /**
   * Returns one decoded literal whatever the flag.
   */
  public static String getDefaultChannel(boolean flag) {
    return StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  /**
   * Example: with flag false and the property unset, prefixWithChannel("/x", false) gives
   * AppConfig.DEFAULT_CHANNEL + "/x".
   */
  public static String prefixWithChannel(String value, boolean flag) {
    return getChannelPrefix(flag) + value;
  }

  /** The business server's root that the app's pages are under: the host of {@link #getChannelPrefix}. */
  public static String getBaseUrl(Context context) {
    // The context argument is not read; the result depends only on FeatureSwitch, the stored value
    // and the system property.
    return getChannelPrefix(FeatureSwitch.isEnabled());
  }

  /** Whether the test-server switch is on. */
  public static boolean isTestMode() {
    return FeatureSwitch.isEnabled();
  }

  /**
   * Returns null when ServiceLocator has no account service. org.json's put with a null value
   * removes the key, so buildDeviceInfoFull then leaves that field out instead of writing null.
   */
  public static String getAccountId() {
    IAccountService accountService = ServiceLocator.getInstance().getAccountService();
    if (accountService != null) {
      return accountService.getAccountId();
    }
    return null;
  }

  public static String getDefaultCode(Context context) {
    IAccountService accountService = ServiceLocator.getInstance().getAccountService();
    return null;
  }

  public static String getAccountExtra(Context context) {
    IAccountService accountService = ServiceLocator.getInstance().getAccountService();

    return null;

  }

  /**
   * Passes flag false and flag1 true, so the result carries the encrypted device id and the
   * signature covers it, but the plain id key is not added.
   */
  public static JSONObject buildBasicInfo(Context context) {
    return buildDeviceInfo(context, false);
  }

  public static JSONObject buildDeviceInfo(Context context, boolean flag) {
    return buildDeviceInfoFull(context, flag, true);
  }

  /**
   * flag adds the plain device id only when flag1 is also true, and flag1 alone decides whether
   * any device id reaches the JSON or the signature. A null context yields an empty object. A
   * JSONException stops filling, and the keys already put are returned.
   */
  public static JSONObject buildDeviceInfoFull(Context context, boolean flag, boolean flag1) {
    JSONObject rootJson = new JSONObject();
    if (context != null) {
      try {
        int configVersion = getConfigVersion();
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), configVersion);
        if (flag && flag1) {
          rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
        }
        if (flag1) {
          String encryptedDeviceId;
          try {
            // If AES encryption throws, the same key receives the plain id instead, so with flag1
            // true this key is present either way.
            encryptedDeviceId = AESUtils.encrypt(getDeviceId(context));
            rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encryptedDeviceId);
          } catch (Exception e) {
            rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
          }
        }

        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppUtils2.getVersionCode(context, context.getPackageName())
        );
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppUtils2.getVersionName(context, context.getPackageName())
        );
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoHelper.getSource(context));
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAccountId());
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.SDK_INT);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
        // Four keys are written with the fixed value -1.
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppConfig.PRODUCT_ID);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), com.syvetor.business.utils.DeviceUtils.getTimeZoneName());
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), com.syvetor.business.utils.DeviceUtils.getTimeZoneId());
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getScreenResolution(context));
        // Each of these two extras is written only when non-null; the getter runs twice, once to
        // test and once to store.
        if (getAccountExtra(context) != null) {
          rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAccountExtra(context));
        }

        if (getDefaultCode(context) != null) {
          rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDefaultCode(context));
        }
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAccountId());
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getNetworkType(context));
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getCachedSource(context));
        // The OAID is stored only in encrypted form; if encryption throws, the key is skipped,
        // unlike the device-id fallback above. The CDID is stored as returned, without encryption.
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.AdCoreConfig.getOaidInfo();
        if (mdidInfo != null) {
          if (mdidInfo.getOaid() != null) {
            try {
              rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AESUtils.encrypt(mdidInfo.getOaid()));
            } catch (Exception e) {

            }
          }
          if (mdidInfo.getCdid() != null) {
            rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mdidInfo.getCdid());
          }
        }
        // Reads resources from AppHelper's application, not from the passed context.
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ResourceHelper.getInstance().getResourceValue(AppHelper.getApplication().getResources()));
        // The same currentTime is written to the body and appended to the hashed string, so the
        // body's timestamp matches the signed one.
        long currentTime = System.currentTimeMillis();
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTime);
        // signature: lower-case MD5 over product id, device id and timestamp
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        paramBuilder.append(AppConfig.PRODUCT_ID);
        paramBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // With flag1 false the device id is left out of the hashed string, but the decoded
        // literals around it are still appended.
        if (flag1) {
          String deviceId = getDeviceId(context);
          paramBuilder.append(deviceId);
        }

        paramBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        paramBuilder.append(currentTime);
        paramBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        paramBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

        String encApc = Md5Utils.md5String(paramBuilder.toString());
        // Lower-casing gives the stored hash one case whatever case md5String returns.
        String encApc1 = encApc.toLowerCase();
        rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encApc1);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return rootJson;
  }

  /**
   * When the feature switch is on, a non-empty stored property overrides the Android id; an empty
   * or missing property falls through to getAndroidId.
   */
  public static String getDeviceId(Context context) {
    String value = null;
    if (FeatureSwitch.isEnabled()) {
      value = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
      if (!TextUtils.isEmpty(value)) {
        return value;
      }
    }

    String androidId= com.syvetor.business.utils.DeviceUtils.getAndroidId(context);
    return androidId;
  }

  /**
   * Puts 0, a flag digit (0 when flag is true, 1 when false) and the input under three decoded
   * keys. On an exception it returns the unwrapped input, so the result's shape alone shows
   * whether wrapping happened.
   */
  public static JSONObject wrapJson(JSONObject inputJson, boolean flag) {
    JSONObject resultJson = new JSONObject();
    try {
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), flag ? 0 : 1
      );
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), inputJson);
      return resultJson;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return inputJson;
  }

  /**
   * Same envelope as wrapJson, built as an OrderedJson and falling back to the input on an
   * exception.
   */
  public static OrderedJson wrapOrderJson(OrderedJson inputJson, boolean flag) {
    OrderedJson resultJson = new OrderedJson();
    try {
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), flag ? 0 : 1);
      resultJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), inputJson);
      return resultJson;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return inputJson;
  }

  public static JSONObject buildRequestInfo(Context context) {
    // Passes true so the device id is encrypted into the body and included in the signature.
    return buildRequestBody(context, true);
  }

  public static JSONObject buildRequestBody(Context context, boolean flag) {
    JSONObject rootJson = new JSONObject();
    try {
      // flag is passed as flag1 and false as flag, so this body never gets the plain device-id
      // key.
      JSONObject deviceInfo = buildDeviceInfoFull(context, false, flag);
      rootJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return rootJson;
  }



  /**
   * Same shape as composeSignedParam without the flag1 and 0 digits; the prefix comes from the
   * current FeatureSwitch state.
   */
  public static String buildTimestampedParam(int flag, String value) {
    String channel = getChannelPrefix(FeatureSwitch.isEnabled());
    return channel + value + StringDecoder.decode(new byte[] {}, new byte[] {})
        + StringDecoder.decode(new byte[] {}, new byte[] {}) + flag
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + System.currentTimeMillis();
  }

  public static String appendTimestamp(String input) {
    // A null input, or one already containing the decoded marker, is returned unchanged; only
    // other inputs get a literal and the millisecond time appended.
    if (input != null && !input.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      return input + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }
    return input;
  }

  /**
   * Each of the three checks compares the whole prefix, not a substring, against its own decoded
   * literal, so a prefix with any extra character matches none of them.
   */
  public static boolean isChannelTypeOne() {
    String channel = getChannelPrefix(FeatureSwitch.isEnabled());
    return channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static boolean isChannelTypeTwo() {
    String channel = getChannelPrefix(FeatureSwitch.isEnabled());
    return channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static boolean isChannelTypeThree() {
    String channel = getChannelPrefix(FeatureSwitch.isEnabled());
    return channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * With the switch off this returns AppConfig.DEFAULT_CONFIG_VERSION; with it on, ConfigManager's
   * interval seconds become the value that buildDeviceInfoFull writes first.
   */
  public static int getConfigVersion() {
    if (!FeatureSwitch.isEnabled()) {
      return AppConfig.DEFAULT_CONFIG_VERSION;
    }
    return ConfigManager.getInstance().getIntervalSeconds();
  }

  public static int getAccountSecret(Context context) {
    return -1;
  }
}
