/*
 * Decides whether this device currently qualifies for the gift, using launch counters kept in the
 * secondary preferences and a JSON list of rules. checkEligibility reads the day sequence, daily
 * launch count, first-open date and rules, then picks the rule whose code equals the last
 * character of the device ID. On a startup call it advances the counters and commits them;
 * isEligibleByState then turns the rule's two type values and the counters into a boolean. Any
 * missing preference, unmatched rule, date error or exception gives false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.VipGiftRule;

public class VipGiftChecker {

    /**
     * Each call with isStartup true counts one more launch and persists it. Passing true twice
     * during one launch therefore counts two launches.
     */
    public static boolean checkEligibility(boolean isStartup) {

        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        // -1 here, and "" for the two strings below, mark a value never stored; the check further
        // down rejects them.
        int sequence = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1); // 几天数
        int dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1); // 每日启动次数
        String firstOpenDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String vipGiftRules = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + dailyCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstOpenDate);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipGiftRules);

        // The counters are never initialised here: while any of the four values is unset, the
        // method returns false and writes nothing.
        if (TextUtils.isEmpty(firstOpenDate) || sequence == -1 || dailyCount == -1 || TextUtils.isEmpty(vipGiftRules)) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            // Malformed JSON throws and ends in the catch block with false. An empty array parses
            // to an empty list, finds no rule, and returns false at the null check below.
            List<VipGiftRule> rules = JSON.parseArray(vipGiftRules, VipGiftRule.class);
            if (rules == null) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            String deviceId = RequestParamBuilder.getDeviceId(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // Only the last character is compared, as a string, with rule.code. For example, an ID
            // ending in "7" selects the first rule whose code is "7", and break ignores any later
            // duplicates. The emptiness check above keeps substring in range.
            String deviceIdLastNum = deviceId.substring(deviceId.length() - 1);
            Integer dateNum = null;
            Integer everyDayNum = null;
            for (VipGiftRule rule : rules) {
                if (deviceIdLastNum.equals(rule.code)) {
                    dateNum = rule.first;
                    everyDayNum = rule.second;
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + dateNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + everyDayNum);
                    break;
                }
            }

            // Reached when no rule matched, or when the matching rule has a null first or second
            // value.
            if (dateNum == null || everyDayNum == null) {
                return false;
            }

            String today = DateUtils.formatDay(new Date());
            // The result is offset by one below, so the first-open day itself is sequence 1. A
            // daysBetween of 1 becomes sequence 2.
            int daysBetween = DateUtils.daysBetween(today, firstOpenDate);
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + today + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstOpenDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysBetween);
            // -1 from daysBetween is treated as a failed comparison, and the counters are left as
            // they are.
            if (daysBetween == -1) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // Example: stored sequence 2 and dailyCount 3 with newSequence 2 gives dailyCount 4.
            // On the next day newSequence is 3, so sequence becomes 3 and dailyCount resets to 1.
            // The sequence is written only when it changes, dailyCount on every startup, and
            // commit2 persists both together.
            if (isStartup) {
                int newSequence = daysBetween + 1;
                if (sequence == newSequence) {
                    dailyCount++;
                } else {
                    sequence = newSequence;
                    dailyCount = 1;
                    prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence);
                }

                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
                prefs.commit2();
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dailyCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence);
            }

            // Unboxing is safe here because both values were checked for null above.
            int dateType = dateNum;
            int everyDayType = everyDayNum;
            // When isStartup is false, the stored counters are used unchanged, so the check sees
            // the latest launch without counting a new one.
            boolean eligibleState = isEligibleByState(dateType, everyDayType, sequence, dailyCount);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eligibleState);

            return eligibleState;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // dateType: 0 第二天起, 1 仅首日, 2 不限; everyDayType: 0 当日第二次启动起, 1 仅当日首次启动, 2 不限
    public static boolean isEligibleByState(int dateType, int everyDayType, int sequence, int dailyCount) {
        // The nine branches combine two independent tests with AND. dateType 0, 1 or 2 means
        // sequence > 1, sequence == 1, or no test; everyDayType 0, 1 or 2 means the same three
        // tests on dailyCount. Example: types 0 and 1 with sequence 3 and dailyCount 1 give true,
        // but dailyCount 2 gives false.
        if (dateType == 0 && everyDayType == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sequence > 1 && dailyCount > 1;
        } else if (dateType == 0 && everyDayType == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sequence > 1 && dailyCount == 1;
        } else if (dateType == 0 && everyDayType == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sequence > 1;
        } else if (dateType == 1 && everyDayType == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sequence == 1 && dailyCount > 1;
        } else if (dateType == 1 && everyDayType == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sequence == 1 && dailyCount == 1;
        } else if (dateType == 1 && everyDayType == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sequence == 1;
        } else if (dateType == 2 && everyDayType == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dailyCount > 1;
        } else if (dateType == 2 && everyDayType == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dailyCount == 1;
        } else if (dateType == 2 && everyDayType == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With both types 2, the counters are ignored and every check passes.
            return true;
        }
        // Reached when either type is outside 0 to 2, for example 3 or -1.
        return false;
    }
}
