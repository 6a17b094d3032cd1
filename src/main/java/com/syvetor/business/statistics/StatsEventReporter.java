/*
 * Sends a fixed sequence of funnel-stage analytics events through SensorsReporter.trackEvent, all
 * on one channel name. Each public report method builds a JSON payload with buildEvent, may add
 * optional fields or elapsed times, sends it, and records the stage reached in currentStage. Stage
 * one and stage three also stamp start times, which addTimings later subtracts from the current
 * time. Stages 4.x, 5.x, 6 and 7 are each guarded by an AtomicBoolean, so only the first caller in
 * each group sends, and stage 7 is skipped once stage 6 or later is recorded.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsReporter;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsEventReporter {
    /**
     * Float stage markers stored in currentStage, separate from the int stage sent in the payload:
     * 2.1, 2.2 and 2.3 all send 50, and every choice variant sends 51. Only STAGE_6_0 is ever
     * compared, in reportStage7.
     */
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;

    /**
     * Holds the last stage reported, starting at 0.0f before any report. Only reportStage7 reads
     * it.
     */
    private static float currentStage;
    /**
     * Null until the first buildEvent call. After that it keeps the first ConfigManager answer for
     * the life of the class.
     */
    private static Boolean cachedBoolFlag;
    private static long stageOneStartTime; // 第一阶段开始时间
    /**
     * Stays 0 until markStageThreeStart runs. addTimings uses that 0 to decide whether to add the
     * second duration.
     */
    private static long stageThreeStartTime; // 第三阶段开始时间
    /**
     * Decoded once when the class loads and passed as the first argument of every trackEvent call
     * here.
     */
    private static final String eventChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 6.0阶段：只上报一次（使用AtomicBoolean保证并发安全）
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    
    // 7.0阶段：只上报一次（使用AtomicBoolean保证并发安全）
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    
    // 4.x阶段（使用AtomicBoolean保证并发安全）
    // 注意：4.x只选其中一个上报，4.x都只报一次
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    
    // 5.x阶段（使用AtomicBoolean保证并发安全）
    // 注意：5.x只选其中一个上报，5.x都只报一次
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);

    /**
     * Sends the stage-one payload, then marks the stage-one start. That start time is the base for
     * the first duration in every later addTimings call.
     */
    public static void reportStageOne(){
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
        SensorsReporter.trackEvent(eventChannel, properties);
        currentStage = STAGE_1_0;
        // 记录第一阶段开始时间
        markStageOneStart();
    }

    public static void reportStageTwo() {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
        SensorsReporter.trackEvent(eventChannel, properties);
        currentStage = STAGE_2_0;
    }

    /**
     * Sends stage code 50 with only the key field. The empty flag is skipped by addOptionalFields.
     */
    public static void reportStage2_1() {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),50);
        addOptionalFields(properties,StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(eventChannel, properties);
        currentStage = STAGE_2_1;
    }

    /**
     * Sends stage code 51, with one of two decoded flag values chosen by isChecked. It then
     * records 2.11 if checked or 2.12 if not, so the float keeps the branch that the int code does
     * not.
     */
    public static void reportStage2_1Choice(boolean isChecked) {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),51);
        addOptionalFields(properties,StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked ?StringDecoder.decode(new byte[]{98, -94, 11, -44, 3, -67 }, new byte[]{}):StringDecoder.decode(new byte[]{45, 60, 89, 80, 112, 42 }, new byte[]{}));
        SensorsReporter.trackEvent(eventChannel, properties);
        if (isChecked){
            currentStage =STAGE_2_11;
        }else {
            currentStage =STAGE_2_12;
        }
    }

    public static void reportStage2_2() {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),50);
        addOptionalFields(properties,StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(eventChannel, properties);
        currentStage = STAGE_2_2;
    }

    /**
     * Same shape as reportStage2_1Choice, recording 2.21 or 2.22.
     */
    public static void reportStage2_2Choice(boolean isChecked) {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),51);
        addOptionalFields(properties,StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked ?StringDecoder.decode(new byte[]{-17, 65, -122, 55, -114, 94 }, new byte[]{}):StringDecoder.decode(new byte[]{-72, 46, -52, 66, -27, 56 }, new byte[]{}));
        SensorsReporter.trackEvent(eventChannel, properties);
        if (isChecked){
            currentStage =STAGE_2_21;
        }else {
            currentStage =STAGE_2_22;
        }
    }

    public static void reportStage2_3() {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),50);
        addOptionalFields(properties,StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(eventChannel, properties);
        currentStage = STAGE_2_3;
    }

    /**
     * Same shape as reportStage2_1Choice, recording 2.31 or 2.32.
     */
    public static void reportStage2_3Choice(boolean isChecked) {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),51);
        addOptionalFields(properties,StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked ?StringDecoder.decode(new byte[]{9, -17, 96, -103, 104, -16 }, new byte[]{}):StringDecoder.decode(new byte[]{-119, 15, -3, 99, -44, 25 }, new byte[]{}));
        SensorsReporter.trackEvent(eventChannel, properties);
        if (isChecked){
            currentStage =STAGE_2_31;
        }else {
            currentStage =STAGE_2_32;
        }
    }

    public static void reportStageThree() {
        JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),3);
        SensorsReporter.trackEvent(eventChannel, properties);
        currentStage = STAGE_3_0;
        // 记录第三阶段开始时间
        markStageThreeStart();
    }

    // 注意：4.x只选其中一个上报，使用CAS保证只上报一次
    public static void reportStage4_1(){
        // All three 4.x methods share stage4Sent. Whichever runs first sends stage code 4 and sets
        // its own marker; later calls to any of them do nothing. No method here clears the flag.
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
            addTimings(properties);
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_4_1;
        }
    }

    // 注意：4.x只选其中一个上报，使用CAS保证只上报一次
    public static void reportStage4_2(){
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
            addTimings(properties);
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_4_2;
        }
    }

    // 注意：4.x只选其中一个上报，使用CAS保证只上报一次
    public static void reportStage4_3(){
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
            addTimings(properties);
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_4_3;
        }
    }

    // 注意：5.x只选其中一个上报，使用CAS保证只上报一次
    public static void reportStage5_1(boolean isChecked) {
        // Shares stage5Sent with reportStage5_2, so only one 5.x event is ever sent. The boolean
        // argument is added after the timings and before sending.
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),5);
            addTimings(properties);
            try {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_5_1;
        }
    }

    // 注意：5.x只选其中一个上报，使用CAS保证只上报一次
    public static void reportStage5_2(boolean isChecked) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),5);
            addTimings(properties);
            try {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isChecked);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_5_2;
        }
    }

    // 只上报一次，使用CAS保证并发安全
    public static void reportStage6() {
        // Shares stage6Sent with reportStage6Fallback. If the fallback wins, this method sends
        // nothing and the timed stage-6 event never goes out.
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),6);
            addTimings(properties);
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_6_0;
        }
    }

    // 与reportStage6共用一次上报机会，但不附带耗时
    public static void reportStage6Fallback(){
        // Sends stage code 6 without the durations from addTimings, but sets the same 6.0 marker.
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),6);
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_6_0;
        }
    }

    // 只有在6.0之前才会上报，使用CAS保证并发安全
    public static void reportStage7(String channel) {
        // Because stage markers are ordered floats, any stage 6.0 or 7.0 blocks this report. For
        // example, after reportStage5_1 the marker is 5.1 and the report proceeds; after either
        // stage-6 method it is 6.0 and this returns.
        if (currentStage >= STAGE_6_0) {
            return;
        }
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject properties = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),7);
            addTimings(properties);
            try {
                // Adds the caller's channel string. If it is null, JSONObject.put removes the key
                // instead of storing it.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(eventChannel, properties);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * Builds the base payload shared by every event: the decoded name, the int stage code and the
     * cached flag. A put failure is only printed, so a partly filled object can still be returned
     * and sent.
     */
    private static JSONObject buildEvent(String project,int stage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),project);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),stage);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),getCachedBoolFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either argument is skipped when it is null or
     * empty. The stage 2.x calls pass "" as flag to add only the key.
     */
    private static void addOptionalFields(JSONObject properties,String key,String flag){
        if (null == properties){
            return;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            if (!TextUtils.isEmpty(flag)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the milliseconds since stage one, and since stage three once it is marked. For example,
     * stage one at 1000, stage three at 3000 and now at 4500 give 3500 and 1500. If stage one was
     * never marked, the first value is the full current epoch time.
     */
    private static void addTimings(JSONObject properties) {
        if (null == properties) return;
        try {
            long now = System.currentTimeMillis();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stageOneStartTime);
            // 如果第三阶段已记录，计算从第三阶段到当前的时间差
            if (stageThreeStartTime > 0) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stageThreeStartTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean getCachedBoolFlag() {
        // Reads ConfigManager only once. Later calls return the boxed value, which is unboxed on
        // return.
        if (cachedBoolFlag == null) {
            cachedBoolFlag = ConfigManager.getInstance().isVersionChanged();
        }
        return cachedBoolFlag;
    }

    /**
     * 标记第一阶段开始时间
     */
    public static void markStageOneStart() {
        // The logged time and the stored time come from two separate clock reads, so they can
        // differ by a few milliseconds.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+ System.currentTimeMillis());
        stageOneStartTime = System.currentTimeMillis();
    }

    /**
     * 标记第三阶段开始时间
     */
    public static void markStageThreeStart() {
        // Calling this again moves the stage-three base, so the second duration in later events
        // counts from the latest call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+ System.currentTimeMillis());
        stageThreeStartTime = System.currentTimeMillis();
    }
}
