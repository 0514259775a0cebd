/*
 * Keeps a cached OVO number for the logged-in user in step with the server's "user/ovo" resource.
 * A login-status subscription, set up when the object is first accessed, fetches the number on
 * login and clears it on logout. Fetch and save both overwrite the cache from the response payload
 * on success, then report to the caller. hasOvoNumber reads only the cache, so it reflects the
 * last successful fetch or save.
 */
package coffee.fore2.fore.data.repository.payments

import android.util.Log
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import coffee.fore2.fore.network.RequestMethod
import org.json.JSONObject

object OvoHandler {
    /**
     * Null means not yet fetched or logged out. After a success whose payload lacks "emy_number",
     * optString leaves an empty string here.
     */
    var ovoNumber: String? = null

    init {
        UserRepository.loginStatusSubject.subscribe({
            when (it) {
                UserRepository.LoginStatus.LOGIN -> {
                    // The caller's result is ignored here; the fetched number only lands in
                    // ovoNumber.
                    fetchOvoNumber { _, _ -> }
                }
                UserRepository.LoginStatus.NOT_LOGIN -> {
                    ovoNumber = null
                }
                else -> {}
            }
        }, { e ->
            Log.e("OVO V3 Handler", e.message ?: "Error when OVO V3 Handler receive login status changed!")
        })

    }

    fun fetchOvoNumber(callback: (success: Boolean, error: EndpointError?) -> Unit) {
        ApiRequest(RequestMethod.GET, "user/ovo").apply {
            setCallback {
                if (it.isSuccess()) {
                    val payload = it.jsonBody().getJSONObject("payload")
                    ovoNumber = payload.optString("emy_number")
                }
                // Runs on failure too, leaving the cache unchanged.
                callback.invoke(it.isSuccess(), EndpointError.fromResponse(it))
            }
        }.let {
            // When apiClient is null, nothing is dispatched and the callback never fires.
            EndpointManager.apiClient?.dispatch(it)
        }
    }

    fun saveOvoNumber(number: String, callback: (Boolean, EndpointError?) -> Unit) {
        val body = JSONObject().apply {
            put("emy_number", number)
        }
        ApiRequest(RequestMethod.PUT, "user/ovo", body).apply {
            setCallback {
                if (it.isSuccess()) {
                    val payload = it.jsonBody().getJSONObject("payload")
                    ovoNumber = payload.optString("emy_number")
                }
                callback.invoke(it.isSuccess(), EndpointError.fromResponse(it))
            }
        }.let {
            EndpointManager.apiClient?.dispatch(it)
        }
    }

    fun hasOvoNumber(): Boolean {
        // Null, empty and whitespace-only numbers all count as absent.
        return !ovoNumber.isNullOrBlank()
    }
}
