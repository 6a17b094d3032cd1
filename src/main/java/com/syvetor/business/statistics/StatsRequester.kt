/*
 * Sends statistics requests to a server through one shared StatsRequester. getInstance creates the
 * instance lazily. sendRequest signs a URL against getServerUrl and builds a JSON body from
 * request info taken from the context, with the type added. It then queues the request on the
 * inherited request queue and returns a NetResponse for it.
 */
package com.syvetor.business.statistics

import android.content.Context
import com.android.volley.Response
import com.syvetor.business.net.BaseNetClient
import com.syvetor.business.net.NetResponse
import com.syvetor.business.net.RequestParamBuilder
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.FeatureSwitch

class StatsRequester : BaseNetClient(AppHelper.getApplication() as Context) {

    companion object {
        /**
         * SYNCHRONIZED lazy creation makes concurrent first calls to getInstance share a single
         * instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val requester = StatsRequester()
            requester
        }

        fun getInstance(): StatsRequester {
            return lazyInstance.value
        }
    }

    override fun getServerUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @Throws(Exception::class)
    fun sendRequest(
        type: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ): NetResponse {
        val urlString = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The same debug switch drives both URL signing and JSON wrapping, so both follow one
        // mode.
        val paramUrl = RequestParamBuilder.buildSignedString(urlString, getServerUrl(), FeatureSwitch.isEnableDebug())
        val json = RequestParamBuilder.buildRequestInfo(context)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        val req = ServerJsonRequest(paramUrl, RequestParamBuilder.wrapJson(json, FeatureSwitch.isEnableDebug()), listener, errorListener)
        req.setUseAlternateUrl(true)
        requestQueue.add<JSONObject>(req)
        return NetResponse.of<JSONObject>(req)
    }

}
