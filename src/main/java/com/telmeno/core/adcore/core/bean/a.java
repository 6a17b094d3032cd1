package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励信息（onAdExtraReward 的参数；ExtraRewardInfo 是它的可读名）
 */
public class a {
}
