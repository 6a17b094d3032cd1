/*
 * Assembles one debug page of device, account and runtime diagnostics. buildDebugModel reads
 * identifiers, activation data, system flags and the last known location, wraps each in a
 * DebugModelItem, and appends them in a fixed order to a single DebugModel. Most items go through
 * createDebugItem, which fixes the value and title when the page is built. The ip item and the
 * three activation items implement ISettingCopy directly, so their defaultValue reads the user
 * service or the shared activation bean when the item asks for it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfoUtils;
import unnamed.NetworkUtils2;

/**
 * 常规debug信息.
 */
class DebugModelFactory {
    /**
     * Values are read in the order the locals are declared, but the row order is set only by the
     * appendItem chain at the end. Moving a local's declaration does not move its row.
     */
    static DebugModel buildDebugModel(Activity activity) {
        long l = System.currentTimeMillis();
        // The fid is read from AdCoreConfig once, here, and frozen into the item. A later change
        // in AdCoreConfig shows only after the model is rebuilt.
        DebugModelItem dfpFID = createDebugItem(
                // 常规的一些参数
                AdCoreConfig.getDfpFid()
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDeviceId is called again here and once more for the item below. When it returns the
        // same string as getAndroidId, the row's title switches to the second decoded text, so
        // equal ids are marked on the page.
        if (DeviceInfoUtils.getDeviceId(AdCoreConfig.getApplication()).equals(DeviceInfoUtils.getAndroidId(AdCoreConfig.getApplication()))) {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem imei = createDebugItem( // imei
                DeviceInfoUtils.getDeviceId(AdCoreConfig.getApplication())
                , description
        );
        // The value is fetched from IUserService inside defaultValue, each time the item asks, not
        // captured at build time as createDebugItem would do.
        DebugModelItem ip = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() { // ip
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                String res;
                WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                // With no login result from getWxUserInfo, the row falls back to a fixed decoded
                // text instead of dereferencing null.
                if (wxUserInfo == null) {
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // Ip and city are joined on a newline, so the value spans two lines: the
                    // current ip first, then the current city.
                    String temp = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                    res = temp;
                }
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        }); // ip 这个debug 不能像其他的那样复用 createDebugItem 方法.

        DebugModelItem oaid = createDebugItem( // oaid
                AdCoreConfig.getDeviceIds().getOaid()
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        DebugModelItem cdid = createDebugItem( // cdid
                AdCoreConfig.getDeviceIds().getCdid()
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // did gets a literal empty value rather than one read from any source, so only its title
        // is meaningful.
        DebugModelItem did = createDebugItem( // did
                ""
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        DebugModelItem imsi = createDebugItem( // imsi
                AdCoreConfig.getImsi((Context) activity)
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );


        // The bean is fetched once, before the three activation items, so all three callbacks read
        // the same instance. When it is null, each callback returns its own decoded fallback.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();


        DebugModelItem new2OldResult = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() { // new2OldResult
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                String res;
                // A null bean is checked on every call because the callback closes over the bean
                // as fetched above.
                if (deviceActivateBean == null) {
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // The boolean is rendered by String.valueOf as "true" or "false".
                    res = String.valueOf(deviceActivateBean.isNatureChannel);
                }
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        }
        );

        DebugModelItem new2OldChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() { // new2OldChannel
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                String res;
                if (deviceActivateBean == null) {
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // The channel string is returned as stored in the bean, with no formatting.
                    res = deviceActivateBean.activityChannel;
                }
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        });

        DebugModelItem new2OldPlanId = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() { // new2OldPlanId
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                String res;
                if (deviceActivateBean == null) {
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // The field is returned unchanged, just like the channel item above.
                    res = deviceActivateBean.winningIdea;
                }
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String res = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l1 = System.currentTimeMillis();
                if (l1 - l > 1693278747321L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        });

        // String.valueOf turns the flag into "true" or "false", unlike the three flags below,
        // which map to decoded texts.
        DebugModelItem isDebuggerConnected = createDebugItem( // isDebuggerConnected
                String.valueOf(AdCoreConfig.isDebuggerConnected())
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The raw background state is converted to text by AdCoreConfig.formatBackgroundState
        // before it is captured.
        DebugModelItem isBackground = createDebugItem( // isBackground
                AdCoreConfig.formatBackgroundState(AdCoreConfig.getBackgroundState()),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // The boolean chooses one of two decoded texts as the value; the third decoded text is the
        // title.
        DebugModelItem hasNetworkInterface = createDebugItem( // hasNetworkInterface
                NetworkUtils2.hasNetworkInterface() ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // This follows the same two-way mapping as hasNetworkInterface, based on
        // DeviceInfoUtils.isMockLocationEnabled.
        DebugModelItem isMockLocationEnabled = createDebugItem( // isMockLocationEnabled
                DeviceInfoUtils.isMockLocationEnabled(AdCoreConfig.getApplication()) ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // This follows the same mapping again, based on DeviceInfoUtils.isAdbEnabled.
        DebugModelItem isAdbEnabled = createDebugItem( // isAdbEnabled
                DeviceInfoUtils.isAdbEnabled(AdCoreConfig.getApplication()) ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // getLastKnownLocation may return null, in which case the decoded fallback below stays as
        // the value.
        double[] locationArray = DeviceInfoUtils.getLastKnownLocation(AdCoreConfig.getApplication()); // 定位权限
        String loactionStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (locationArray != null) {
            // Entries 0 and 1 are joined by a decoded separator. For example, {30.5, 114.3} gives
            // "30.5", the separator, then "114.3". Only the first two entries are read.
            loactionStr = locationArray[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + locationArray[1];
        }
        DebugModelItem lastKnownLocation = createDebugItem(
                loactionStr
                , StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The base model takes the activity and the page title, and the items are appended to it
        // next.
        DebugModel debugModelBase = DebugModel.newDebugModel(
                activity
                , StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The chain relies on appendItem returning a model that can be appended to. The order here
        // is the order of the rows on the page.
        DebugModel debugModel = debugModelBase.appendItem(imei)
                .appendItem(ip)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(did)
                .appendItem(dfpFID)
                .appendItem(imsi)
                .appendItem(new2OldResult)
                .appendItem(new2OldChannel)
                .appendItem(new2OldPlanId)
                .appendItem(isDebuggerConnected)
                .appendItem(isBackground)
                .appendItem(hasNetworkInterface)
                .appendItem(isMockLocationEnabled)
                .appendItem(isAdbEnabled)
                .appendItem(lastKnownLocation)
        ;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1693278747322L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;
    }

    /**
     * Both arguments are captured by the anonymous ISettingCopy, so the item returns the same
     * strings for as long as it lives. Values that can change must be read inside a hand-written
     * ISettingCopy instead, as the ip item does.
     */
    private static DebugModelItem createDebugItem(String defaultValue, String showTitle) {
        long l = System.currentTimeMillis();
        // Each item gets its own DebugModelItemCopyFac; no factory is shared between items.
        DebugModelItem debugModelItem = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        long l = System.currentTimeMillis();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747321L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return defaultValue;
                    }

                    @Override
                    public String showTitle() {
                        long l = System.currentTimeMillis();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747321L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return showTitle;
                    }
                });
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1693278747322L) {
            System.out.println((l2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }
}
