/*
 * Keeps the highest level the server has accepted, cached in cachedLevel and stored in the default
 * MMKV under SP_KEY. requestSync sends a level through StatsRequester only when it exceeds the
 * stored one and saves it only in the success listener, so a failed request leaves the stored
 * level unchanged and a later call retries.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.utils.LogUtils
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object LevelSyncManager {

    @JvmField
    val TAG = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())
    @JvmField
    val SP_KEY = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())

    const val CODE_NEG4 = -4
    const val CODE_NEG3 = -3
    const val CODE_NEG2 = -2
    const val CODE_NEG1 = -1

    /**
     * -5 marks "not loaded" and is also the default when nothing is stored, so on first run any
     * level above -5, including the CODE_NEG values, is sent.
     */
    private var cachedLevel: Int = -5

    private fun loadLevel(): Int {
        if (cachedLevel == -5) {
            val mmkv = MMKV.defaultMMKV()
            cachedLevel = mmkv?.getInt(SP_KEY, -5) ?: -5
        }
        return cachedLevel
    }

    private fun saveLevel(level: Int) {
        cachedLevel = level
        MMKV.defaultMMKV()?.putInt(SP_KEY, level)
        LogUtils.debug(TAG, com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + level)
    }

    /**
     * 请求服务端同步 level。
     * 只有 level > 本地当前 level 时才发送，否则跳过。
     */
    fun requestSync(level: Int) {
        LogUtils.debug(TAG, com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + level + com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + loadLevel())
        // With stored level 3, a call with 3 is skipped and 4 is sent.
        if (level <= loadLevel()) {
            LogUtils.debug(TAG, com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()))
            return
        }
        // Exceptions raised while issuing the request are logged and not rethrown; the level is
        // not saved.
        try {
            StatsRequester.getInstance().sendRequest(level,
                Response.Listener<JSONObject> {
                    LogUtils.debug(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()),  com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + level)
                    saveLevel(level)
                },
                Response.ErrorListener { error -> LogUtils.error(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()),  com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + level) }
            )
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(TAG, com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()) + e)
        }
    }
}
