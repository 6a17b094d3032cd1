/*
 * Assembles a debug panel from six editable entries and returns it as one DebugModel. Each entry
 * is built from an anonymous settings-edit callback: it supplies the current value, and it accepts
 * or rejects what the user enters. The two jump-test entries send a value to LogFileWriter. The
 * other entries validate input and then write it to StoragePrefs or to the user info in
 * AdCoreConfig, or show it in a toast and the log. The entries are created first and then appended
 * to the model in declaration order, which sets the order in which they appear.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfoUtils;
import unnamed.LogUtils2;

public class DebugModelBuilder {

    public static DebugModel buildDebugModel(Activity activity) {
        // One device ID is read once here and passed to both jump-test entries.
        String deviceId = DeviceInfoUtils.getDeviceId(AdCoreConfig.getContext());

        // Input that equals a decoded constant is swapped for the Android ID; any other input is
        // logged exactly as entered.
        DebugModelItem testModelItem = DebugModelItemEditFac.createJumpTestItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
            {
            @Override
            public boolean onChangeValue(Context context, String value) {
                String str;
                // equals is called on the decoded constant rather than on value, so a null value
                // falls to the else branch instead of throwing. That null then reaches appendLog,
                // which writes nothing for empty input.
                if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(value)) {
                    str = DeviceInfoUtils.getAndroidId(context);
                } else {
                    str = value;
                }
                LogFileWriter.appendLog(str);
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returns true whether or not appendLog wrote anything, for example when logging
                // is disabled.
                return true;
            }
        });

        // Behaves like the previous entry except for empty input, which becomes a decoded prefix
        // plus a millisecond timestamp, so a non-empty value always reaches the log.
        DebugModelItem testAndroidIdModelItem = DebugModelItemEditFac.createJumpTestItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{}))
        {
            @Override
            public boolean onChangeValue(Context context, String value) {
                String str;
                if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(value)) {
                    str = DeviceInfoUtils.getAndroidId(context);
                } else if(TextUtils.isEmpty(value)){
                    // For example, a blank entry made at millisecond 1000 logs the prefix followed
                    // by "1000".
                    str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }else {
                    str = value;
                }
                LogFileWriter.appendLog(str);
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        DebugModelItemEditFac id = new DebugModelItemEditFac();
        // Numeric setting whose shown default comes from AdCoreConfig.getConfigValue and whose
        // accepted value goes to StoragePrefs.
        DebugModelItem logTypeItem = id.create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return AdCoreConfig.getConfigValue();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // The parse result is discarded, so this serves only as a check. Input such as
                    // "abc" or "" throws and ends in the catch block, which returns false; "12"
                    // passes.
                    Integer.parseInt(value);
                    if (TextUtils.isEmpty(value)) {
                        return false;
                    }
                    if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(value)) {
                        // Input matching the decoded constant is stored as an empty string rather
                        // than as itself.
                        value = "";
                    }
                    // The stored value is keyed by a decoded key, so reading it back elsewhere
                    // needs that same key.
                    StoragePrefs.getInstance().putValue(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}), value);
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } catch (NumberFormatException e) {
                    // A parse failure only prints the trace and falls through to return false, so
                    // the edit is rejected.
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });

        DebugModelItemEditFac id2 = new DebugModelItemEditFac();
        // Log-tag setting: both the default and the accepted input go through
        // AdCoreConfig.formatValue before being shown.
        DebugModelItem prefixModelItem = id2.create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return AdCoreConfig.formatValue(AdCoreConfig.getLogTag());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    String oldText = value;
                    // The raw input is kept in oldText so the log line can show it before and
                    // after formatting.
                    value = AdCoreConfig.formatValue(value);
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
                    LogUtils2.error(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}) + oldText + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}) + value);
                } catch (NumberFormatException e) {
                    // A NumberFormatException thrown by formatValue rejects the input and shows a
                    // toast. Within this method, a valid value is only shown and logged.
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                return true;
            }

            @Override
            public String rightButtonShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItemEditFac id3 = new DebugModelItemEditFac();
        // User ID setting that reads from and writes to the UserInfo object held by AdCoreConfig.
        DebugModelItem userIdModelItem = id3.create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String value = AdCoreConfig.getUserInfo().getUserId();
                // When no user ID has been set, the Android ID is shown as the default instead.
                if(TextUtils.isEmpty(value)) {
                    value = DeviceInfoUtils.getAndroidId(AdCoreConfig.getContext());
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Null or empty input is refused with a toast, so the stored user ID is never
                // cleared through this dialog.
                if (!TextUtils.isEmpty(value)) {
                    AdCoreConfig.getUserInfo().setUserId(value);
                    return true;
                } else {
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return false;
                }
            }

            @Override
            public String rightButtonShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });




        DebugModelItemEditFac id5 = new DebugModelItemEditFac();
        // Version-code setting whose default comes from the scene-ad service found through
        // ServiceLocator.
        DebugModelItem testVersionCodeItem = id5.create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // Concatenating with "" turns the returned code into the String this method must
                // return.
                return ""+ ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // The same parse-as-check pattern as the log-type entry: non-numeric input is
                    // rejected. Unlike that entry, no input is replaced with an empty string
                    // before storing.
                    Integer.parseInt(value);
                    if (TextUtils.isEmpty(value)) {
                        return false;
                    }
                    StoragePrefs.getInstance().putValue(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });



        // The model is created with the activity and a decoded title. Each appendItem call adds
        // one entry, so reordering these calls reorders the panel.
        DebugModel debugModel = DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                .appendItem(testModelItem)
                .appendItem(testAndroidIdModelItem)
                .appendItem(logTypeItem)
                .appendItem(prefixModelItem)
                .appendItem(userIdModelItem)
                .appendItem(testVersionCodeItem);

        return debugModel;
    }

}
