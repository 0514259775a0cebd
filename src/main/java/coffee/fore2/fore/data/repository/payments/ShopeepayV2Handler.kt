/*
 * Tracks whether the user's ShopeePay account is bound and its last known balance, mirroring
 * server state through endpoints under "shopee-pay/". Login triggers a balance fetch, which marks
 * the account bound on success; logout resets both fields. bind and unbind change the bound flag
 * only on success. generateBindUrl hands the URL to the caller without caching it. getBalance
 * clears state when the server reports one of the listed token error codes. Every call goes
 * through EndpointManager.apiClient, so none completes while that client is null.
 */
package coffee.fore2.fore.data.repository.payments

import android.util.Log
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import org.json.JSONObject

object ShopeepayV2Handler {
    var bound: Boolean = false
    var balance: Double = 0.0
    /**
     * These are compared to EndpointError.code by exact equality, not as prefixes: "shptkn021"
     * matches, while "shptkn0215" does not.
     */
    var tokenPrefixes = listOf("shptkn021", "shptkn100")

    init {
        UserRepository.loginStatusSubject.subscribe({
            when (it) {
                UserRepository.LoginStatus.LOGIN -> {
                    getBalance { _, _, _ -> }
                }
                UserRepository.LoginStatus.NOT_LOGIN -> {
                    bound = false
                    balance = 0.0
                }
                else -> {}
            }
        }, { e ->
            Log.e("Shopee Handler", e.message ?: "Error when Shopee Handler receive login status changed!")
        })
    }

    fun bind(authCode: String, onComplete: (Boolean, EndpointError?) -> Unit) {

        val path = "shopee-pay/bind"
        val obj = JSONObject().apply {
            put("auth_code", authCode)
        }
        val request = ApiRequestFactory.post(path, obj, null, true)
        request.setCallback {
            if (it.isSuccess()) {
                bound = true
            }
            onComplete.invoke(it.isSuccess(), EndpointError.fromResponse(it))
        }
        EndpointManager.apiClient?.dispatch(request)
    }

    fun generateBindUrl(onComplete: (Boolean, String, EndpointError?) -> Unit) {

        val request = ApiRequest(RequestMethod.GET, "shopee-pay/generate-bind-url")
        request.setCallback {
            val url = if (it.isSuccess()) {
                // Yields an empty string on failure or when the payload or url is missing, so
                // callers must check success or emptiness.
                it.jsonBody().optJSONObject("payload")?.optString("url") ?: ""
            } else {
                ""
            }
            val error = EndpointError.fromResponse(it)
            onComplete.invoke(it.isSuccess(), url, error)
        }
        EndpointManager.apiClient?.dispatch(request)
    }

    fun getBalance(onComplete: (Boolean, Double, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "shopee-pay/balance")
        request.setCallback {
            val error = EndpointError.fromResponse(it)
            if (it.isSuccess()) {
                // A missing payload or balance field becomes 0.0.
                balance = it.jsonBody().optJSONObject("payload")?.optDouble("balance", 0.0) ?: 0.0
                // A successful balance read is taken as proof the account is bound, even if bind
                // was never called in this session.
                bound = true
            } else {
                // Reset shopee data if the error code is one of the token error codes
                if (bound && error?.code in tokenPrefixes) {
                    bound = false
                    balance = 0.0
                }
            }
            // Passes the cached balance even on failure, so a failed call reports the last known
            // value, or 0.0 after a reset.
            onComplete.invoke(it.isSuccess(), balance, error)
        }
        EndpointManager.apiClient?.dispatch(request)
    }

    fun unbind(onComplete: (Boolean, EndpointError?) -> Unit) {

        val request = ApiRequest(RequestMethod.GET, "shopee-pay/unbind")

        request.setCallback {
            if (it.isSuccess()) {
                bound = false
            }
            onComplete.invoke(it.isSuccess(), EndpointError.fromResponse(it))
        }
        EndpointManager.apiClient?.dispatch(request)
    }
}
