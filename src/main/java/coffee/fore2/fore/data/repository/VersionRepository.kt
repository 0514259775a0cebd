/*
 * Fetches the server version over the API, keeps the last value in a shared field and splits
 * dotted version strings into integers. getServerVersion sends a GET request whose listener wraps
 * GetServerVersionCallback, which updates serverVersion on success and hands it, with any error,
 * to the caller.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import coffee.fore2.fore.network.RequestMethod
import api.ApiResponse
import app.network.handlers.ResponseListener

object VersionRepository {

    var serverVersion: String = ""

    private class GetServerVersionCallback(private val callback: ((Boolean, String, EndpointError?) -> Unit)?) : (ApiResponse) -> Unit {
        override fun invoke(apiResponse: ApiResponse) {
            val success = apiResponse.isSuccess()
            var error: EndpointError? = null
            if (success) {
                val payload = apiResponse.json().optJSONObject("payload")
                payload?.optString("code", "")?.let { serverVersion = it }
            } else {
                error = EndpointError.fromResponse(apiResponse)
            }
            // On failure the previous serverVersion, initially empty, is still passed along.
            callback?.invoke(success, serverVersion, error)
        }
    }

    fun getServerVersion(callback: ((Boolean, String, EndpointError?) -> Unit)?) {
        val request = ApiRequest(coffee.fore2.fore.network.RequestMethod.GET, "auth/get-version")
        request.addCallback(ResponseListener(GetServerVersionCallback(callback)))
        // With a null apiClient the request is never sent and the callback never runs.
        EndpointManager.apiClient?.execute(request)
    }

    /**
     * Parse version string as a list of ints, e.g. "1.2.3" -> [1,2,3].
     */
    fun parseVersion(versionString: String): List<Int> {
        // A non-numeric segment makes toInt throw NumberFormatException.
        return versionString.split(".").map { it.toInt() }
    }
}
