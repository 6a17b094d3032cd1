/*
 * Adds failure callbacks that carry an ErrorInfo, and an extra-reward event, to the basic ad
 * callbacks.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 带错误信息的广告回调
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward);

    void onStimulateFail(ErrorInfo errorInfo);
}
