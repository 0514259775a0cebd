package com.bumptech.glide

import api.ApiRequest
import coffee.fore2.fore.network.RequestMethod
import org.json.JSONObject

/**
 * Builds the common requests: GET with a query, POST with a JSON body (and an optional query).
 * App code that R8 placed in this package.
 */
object ApiRequestFactory {

    @JvmStatic
    fun get(path: String, query: Map<*, *>?): ApiRequest =
        ApiRequest(RequestMethod.GET, path).apply { setParams(query) }

    @JvmStatic
    @JvmOverloads
    fun post(path: String, body: JSONObject?, query: Map<*, *>? = null, hidden: Boolean = false): ApiRequest =
        ApiRequest(RequestMethod.POST, path, body, hidden).apply { setParams(query) }

    @JvmStatic
    fun createRequest(path: String, body: JSONObject?): ApiRequest = post(path, body)
}
