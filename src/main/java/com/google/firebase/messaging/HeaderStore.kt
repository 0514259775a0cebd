package com.google.firebase.messaging

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's default request headers (access-token, refresh-token, push-token, country-id,
 * check-token, ...), sent with every request of the queue that owns it, and the host requests go to.
 * App code that R8 placed in this package.
 */
class HeaderStore(@Volatile var host: String) {
    /** The host it started with (the base URL's), which [host] goes back to. */
    val baseHost = host

    private val headers = ConcurrentHashMap<String, String>()

    /** A null value removes the header. */
    fun setHeader(name: String, value: Any?) {
        if (value == null) headers.remove(name) else headers[name] = value.toString()
    }

    fun getHeader(name: String): String? = headers[name]

    fun all(): Map<String, String> = HashMap(headers)
}
