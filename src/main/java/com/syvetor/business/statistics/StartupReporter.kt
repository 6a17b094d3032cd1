package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsReporter
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends one startup event: reportStartup builds a JSON object with a label and code 26 and tracks
 * it under reportName through SensorsReporter.
 */
object StartupReporter {

    private val reportName = com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf())

    fun reportStartup() {
        val event = buildEvent(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), 26)
        SensorsReporter.trackEvent(reportName, event)
    }

    /**
     * A JSONException is printed and the partly filled object is still returned.
     */
    private fun buildEvent(label: String, code: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), label)
            json.put(com.syvetor.vipgift.d.a(byteArrayOf(), byteArrayOf()), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
