/*
 * Decides whether the install counts as a natural channel, using a shared static Boolean that
 * starts as null. Constructing a checker resets it and setNatureChannel fills it in. judge calls
 * loadNatureChannel, then reports true when the flag is true and otherwise the prejudged result.
 * Loading either waits briefly for the flag to be set or reads it once from stored preferences.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NatureChannelListener;

public class NatureChannelChecker implements NatureChannelListener {

    /**
     * 是否自然量
     * true=是自然渠道
     */
    public static Boolean natureChannel;

    public NatureChannelChecker() {
        // Clearing the flag here makes a new checker wait for a value or reload it, rather than
        // reuse an earlier one.
        NatureChannelChecker.natureChannel = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void judge(PrejudgeNatureBean prejudgeNatureBean, NatureCallback callback) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureChannel == null));
        loadNatureChannel();
        // The null check must come first, because comparing the Boolean with true unboxes it and
        // would throw on null.
        if (natureChannel != null && natureChannel == true) {
            //自然渠道
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            // 使用预判结果
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            callback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void loadNatureChannel() {
        if (!ConfigManager.getInstance().hasPrefKey()) {
            // 没有值的情况，等待最多 20 次，每次 50 毫秒
            int i = 0;
            // Polls up to 20 times with a 50 ms sleep each, so judge can block its caller for
            // about 1000 ms when no value arrives.
            while (natureChannel == null && i < 20) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        } else {
            // 有值的情况，取存储器的值
            if (natureChannel == null) {
                // Reads the stored flag only when nothing has set it yet, defaulting to false if
                // the key is missing; a value already set through setNatureChannel takes
                // precedence.
                natureChannel = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        }
    }

    public static void setNatureChannel(boolean isNatureChannel) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isNatureChannel);
        natureChannel = isNatureChannel;
    }
}
