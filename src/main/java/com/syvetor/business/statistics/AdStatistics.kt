/*
 * Counts and reports reward-video ad plays. recordCountA and recordCountB raise two counters kept
 * in the companion object and write them to MMKV; loadCountA and loadCountB read the stored values
 * only while the in-memory counter is zero, and loadCountB ignores the stored count when the saved
 * date is not the current date. reportImmediate and reportDelayedStats take pid, ecpm and source
 * name from the worker's loaded ad info and send a JSON event holding both counts through
 * SensorsReporter, the delayed one 45 seconds later on the main thread. Each public method returns
 * at once unless isRewardVideo accepts the worker.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsReporter
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainThreadHandler

class AdStatistics {
    companion object {

        /**
         * reportKey is the first argument to trackEvent in sendEvent; the next three are the MMKV
         * keys for the saved date, count B and count A.
         */
        private val reportKey = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
        private val dateKey = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
        private val countBKey = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
        private val countKey = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())

        @JvmField
        val TAG = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
        /**
         * Created on first access under a lock, so concurrent first callers get one object; the
         * counters live in the companion, so every instance shares them.
         */
        val instance: AdStatistics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdStatistics()
        }
        /**
         * Zero doubles as "not loaded yet", so while a counter is zero each load call reads
         * storage again.
         */
        private var countB: Int = 0
        private var countA: Int = 0
    }


    /** 激励视频广告计数A加一并保存 */
    fun recordCountA(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // Loading first continues from the stored value: stored 4 gives countA 0, then 4 after
        // loading, then 5 saved.
        loadCountA()
        countA++
        MMKV.mmkvWithID(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()))?.encode(countKey, countA)
        LogUtils.debug(TAG, com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + countA)
    }

    /** 激励视频广告计数B加一并保存 */
    fun recordCountB(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // After a date change the old count is not read: stored date from another day with count 7
        // leaves countB 0, so this increment saves 1.
        loadCountB()
        countB++
        MMKV.mmkvWithID(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()))?.encode(countBKey, countB)
        LogUtils.debug(TAG,  com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + countB)
    }

    /** 45s 后上报激励视频广告统计 */
    fun reportDelayedStats(worker: AdWorker?, adId: String) {
        if (!isRewardVideo(worker)) return
        val scheduleTime = TimeUtils.getNowString()
        if (scheduleTime != null) {
            LogUtils.debug(TAG,  com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + scheduleTime)
        }
        // The block runs after 45000 ms on the main thread and reads the worker's ad info only
        // then, so it reports what is loaded at that moment.
        MainThreadHandler.postToMainDelayed({
            val execTime = TimeUtils.getNowString()
            if (execTime != null) {
                LogUtils.debug( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()),  com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + execTime)
            }
            var ecpm = 0.0
            var adPlatform = ""
            var pid = 0
            if (worker != null) {
                // A non-numeric adId becomes pid 0, for example "abc" gives 0 and "123" gives 123.
                pid = try { Integer.parseInt(adId) } catch (_: Exception) { 0 }
                val adInfo = worker.getLoadedAdInfo()
                if (adInfo != null) {
                    ecpm = adInfo.getEcpm()
                    adPlatform = adInfo.getSourceName()
                }
            }
            // Code 2 here against 1 in sendEvent tells the delayed event from the immediate one.
            val event = buildEvent( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), 2)
            // A failing put skips the remaining fields, but the partly filled event is still
            // tracked below.
            try {
                event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), loadCountB())
                event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), loadCountA())
                event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), ecpm)
                event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), pid)
                event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), adPlatform)
                // Only the delayed report carries the page value.
                event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), currentPageName())
            } catch (_: Exception) {}
            SensorsReporter.trackEvent( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), event)
        }, 45000L)
    }

    /** 立即上报激励视频广告统计 */
    fun reportImmediate(worker: AdWorker?, adId: String) {
        if (!isRewardVideo(worker)) return
        var pid = 0
        var ecpm = 0.0
        var adPlatform = ""
        if (worker != null) {
            pid = try { Integer.parseInt(adId) } catch (_: Exception) { 0 }
            val adInfo = worker.getLoadedAdInfo()
            if (adInfo != null) {
                ecpm = adInfo.getEcpm()
                adPlatform = adInfo.getSourceName()
            }
        }
        // Without loaded ad info the event carries ecpm 0.0, pid 0 and an empty platform.
        sendEvent(ecpm, pid, adPlatform)
    }
    private fun sendEvent(ecpm: Double, pid: Int, adPlatform: String) {
        val event = buildEvent( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), 1)
        try {
            event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), loadCountB())
            event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), loadCountA())
            event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), ecpm)
            event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), pid)
            event.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), adPlatform)
        } catch (_: Exception) {}
        SensorsReporter.trackEvent(reportKey, event)
    }

    /**
     * Picks one of four fixed strings: app in background, foreground with no top activity, top
     * activity whose localClassName contains the tested text, or any other activity.
     */
    private fun currentPageName(): String {
        return if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity == null) com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
            else if (activity.localClassName.contains(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()))) com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
            else com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
        } else com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
    }

    private fun loadCountA(): Int {
        // Storage is read only while countA is zero; once non-zero, the memory value is used as
        // is.
        if (countA == 0) {
            val mmkv = MMKV.mmkvWithID(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) countA = mmkv.decodeInt(countKey, 0)
        }
        return countA
    }

    /** 计数B按天记录：保存的日期不是当天时不读取旧计数，只更新日期 */
    private fun loadCountB(): Int {
        // The date check runs only while countB is zero, so a non-zero count in memory is returned
        // without looking at the date.
        if (countB == 0) {
            val mmkv = MMKV.mmkvWithID(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                val lastDate = mmkv.decodeString(dateKey, "")
                // Same date loads the stored count; otherwise today's date is saved and countB
                // stays 0, so the next recordCountB starts the day at 1.
                if (lastDate == DateUtils.getCurrentDate()) countB = mmkv.decodeInt(countBKey, 0)
                else mmkv.encode(dateKey, DateUtils.getCurrentDate())
                LogUtils.debug(TAG, com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + countB +  com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + lastDate)
            }
        }
        return countB
    }

    /**
     * True only when the worker, its loaded ad info and its source type are all non-null and the
     * type code equals REWARD_VIDEO's.
     */
    private fun isRewardVideo(worker: AdWorker?): Boolean {
        if (worker != null) {
            val adInfo = worker.getLoadedAdInfo()
            if (adInfo != null) {
                val adType = adInfo.getAdSourceType()
                if (adType != null && adType.getType() == AdSourceType.REWARD_VIDEO.getType()) return true
            }
        }
        return false
    }

    /**
     * A JSONException is printed and the object is returned with whatever fields were added before
     * it.
     */
    private fun buildEvent(label: String, code: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), label)
            json.put( com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
