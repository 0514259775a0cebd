package requests

import android.content.Context
import api.ApiRequest
import api.ApiResponse
import app.network.handlers.ResponseHandler
import coffee.fore2.fore.BuildConfig
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.ResponseStatus
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.HurlStack
import com.google.firebase.messaging.HeaderStore
import java.io.File
import java.nio.charset.Charset

/**
 * The app's request queue, on Volley. Paths are resolved against the base URL, read once when the
 * queue is made: the system property "api.base.url" if set, else BuildConfig.API_BASE_URL. Every
 * request carries the default headers of [headers]. A response first goes through the global
 * handlers (in the order added; one returning false keeps it), then to the request's listeners.
 * Responses arrive on the main thread. The app's one instance is EndpointManager.apiClient.
 */
class RequestDispatcher @JvmOverloads constructor(
    val volleyQueue: RequestQueue,
    baseUrl: String = System.getProperty("api.base.url") ?: BuildConfig.API_BASE_URL,
) {
    /**
     * A started Volley queue on HttpURLConnection with its cache in the app's cache dir: what
     * Volley.newRequestQueue(context) builds, without that class's Apache HttpClient fallback, which
     * cannot load under Robolectric. (Volley's toolbox still links org.apache.http types: Android
     * has them; on the JVM the test class path needs httpcore.)
     */
    constructor(context: Context) : this(
        RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() },
    )

    private val scheme = baseUrl.substringBefore("://")
    private val basePath = baseUrl.substringAfter("://").substringAfter('/', "")

    /** Default headers and the host; the host starts as the base URL's. */
    val headers = HeaderStore(baseUrl.substringAfter("://").substringBefore('/'))

    private val handlers = mutableListOf<ResponseHandler>()

    fun addHandler(handler: ResponseHandler) {
        handlers.add(handler)
    }

    fun add(request: ApiRequest) {
        volleyQueue.add(VolleyCall(request))
    }

    fun enqueue(request: ApiRequest) = add(request)

    fun dispatch(request: ApiRequest) = add(request)

    fun execute(request: ApiRequest) = add(request)

    fun send(request: ApiRequest) = add(request)

    fun addRequest(request: ApiRequest) = add(request)

    private fun deliver(response: ApiResponse) {
        for (handler in handlers.toList()) {
            if (!handler.handle(response)) return
        }
        response.request.deliver(response)
    }

    private fun urlOf(request: ApiRequest, query: String): String {
        val url = "$scheme://${headers.host}/$basePath${request.url.trimStart('/')}"
        return if (query.isEmpty()) url else url + (if ('?' in url) "&" else "?") + query
    }

    /** One sending of an ApiRequest. Volley has no body for DELETE, so its body fields go in the query. */
    private inner class VolleyCall(val request: ApiRequest) : Request<ApiResponse>(
        methodOf(request.method),
        urlOf(request, queryOf(request)),
        null,
    ) {
        private val sentHeaders = this@RequestDispatcher.headers.all()

        init {
            setShouldCache(false)
            setRetryPolicy(DefaultRetryPolicy(TIMEOUT_MS, 0, 1f))
        }

        override fun getHeaders(): Map<String, String> = sentHeaders

        override fun getBodyContentType(): String = "application/json; charset=utf-8"

        override fun getBody(): ByteArray? = request.body?.toString()?.toByteArray(Charsets.UTF_8)

        override fun parseNetworkResponse(response: NetworkResponse): Response<ApiResponse> =
            Response.success(responseOf(request, response), null)

        override fun deliverResponse(response: ApiResponse) = deliver(response)

        override fun deliverError(error: VolleyError) {
            val network = error.networkResponse
            deliver(
                when {
                    network != null -> responseOf(request, network)
                    error is TimeoutError -> ApiResponse(request, ResponseStatus.REQUEST_TIMEOUT_408.value, error.toString())
                    else -> ApiResponse(request, ResponseStatus.NETWORK_FAILURE_900.value, error.toString())
                },
            )
        }
    }

    private companion object {
        const val TIMEOUT_MS = 30_000

        fun methodOf(method: RequestMethod): Int = when (method) {
            RequestMethod.GET -> Request.Method.GET
            RequestMethod.POST -> Request.Method.POST
            RequestMethod.PUT -> Request.Method.PUT
            RequestMethod.DEL -> Request.Method.DELETE
        }

        fun queryOf(request: ApiRequest): String {
            val body = request.body
            if (request.method != RequestMethod.DEL || body == null) return request.formattedParams()
            val all = ApiRequest(request.method, request.url)
            all.setParams(request.params + body.keys().asSequence().associateWith { body.opt(it) })
            return all.formattedParams()
        }

        fun responseOf(request: ApiRequest, response: NetworkResponse): ApiResponse {
            val charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8")
            return ApiResponse(request, response.statusCode, String(response.data ?: ByteArray(0), Charset.forName(charset)))
        }
    }
}
