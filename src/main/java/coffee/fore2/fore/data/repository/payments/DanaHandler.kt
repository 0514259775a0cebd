/*
 * Holds the user's DANA wallet state in danaData and keeps it in step with the server.
 * getUserProfile rebuilds it from a list of typed resource entries, unlink clears it on success,
 * and saveAuthCode sends an auth code without touching it. isLinked, getBalance and getDanaUrl all
 * read from that single cached value, so they reflect only the last profile fetch. A login
 * triggers a profile fetch with a no-op callback, and a logout drops the cache.
 */
package coffee.fore2.fore.data.repository.payments

import android.util.Log
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.data.repository.CallbackDispatcher
import io.reactivex.rxjava3.functions.Consumer
import model.DanaData
import org.json.JSONObject

/**
 * Untuk menangani logic Dana
 */

internal object DanaHandler {

    var danaData: DanaData? = null
        private set

    fun getBalance() = danaData?.balance ?: 0.0
    /**
     * Appends the one-time token as an ott parameter; for example, transactionUrl "T?x=1" and ott
     * "abc" give "T?x=1&ott=abc". Returns an empty string when not linked.
     */
    fun getDanaUrl() = danaData?.let { "${it.transactionUrl}&ott=${it.ott}" } ?: ""

    fun getUserProfile(callback: (Boolean, EndpointError?) -> Unit) {
        val endpoint = ApiRequest(RequestMethod.GET, "dana/user/profile", null, false)
        endpoint.setCallback { response ->
            val array = response.json().optJSONArray("payload")
            // Replaced on every response, success or not: when payload is not an array, danaData
            // becomes null and isLinked turns false.
            danaData = array?.run {
                var balance = 0.0
                var ott = ""
                var maskId = ""
                var transactionUrl = ""
                var topUpUrl = ""

                for (i in 0 until array.length()) {
                    val data = array.optJSONObject(i)
                    val value = data.optString("value")

                    // Entries are matched by resourceType. Unknown types are ignored, a repeated
                    // type overwrites the earlier value, and types never seen keep their empty or
                    // zero defaults.
                    when (data.optString("resourceType")) {
                        "TRANSACTION_URL" -> transactionUrl = value
                        "MASK_DANA_ID" -> maskId = value
                        "TOPUP_URL" -> topUpUrl = value
                        "OTT" -> ott = value
                        "BALANCE" -> balance = data.optDouble("value", 0.0)
                    }
                }

                DanaData(
                    balance = balance,
                    ott = ott,
                    maskId = maskId,
                    transactionUrl = transactionUrl,
                    topUpUrl = topUpUrl
                )
            }

            val error = EndpointError.fromResponse(response)
            CallbackDispatcher.dispatch(response, callback, error)

        }

        EndpointManager.apiClient?.send(endpoint)
    }

    fun saveAuthCode(authCode: String, callback: (Boolean, EndpointError?) -> Unit) {
        val json = JSONObject().apply {
            put("auth_code", authCode)
        }

        // Does not refresh danaData, so isLinked stays unchanged until getUserProfile runs again.
        val endpoint = ApiRequestFactory.post("dana/user/save", json)
        endpoint.setCallback { response ->
            val error = EndpointError.fromResponse(response)
            CallbackDispatcher.dispatch(response, callback, error)
        }

        EndpointManager.apiClient?.send(endpoint)
    }

    fun unlink(callback: (Boolean, EndpointError?) -> Unit) {
        val endpoint =
            ApiRequest(RequestMethod.GET, "dana/user/unbind", null, false)
        // The cache is cleared only on success, so a failed unbind keeps the account reported as
        // linked.
        endpoint.setCallback { response ->
            if (response.isSuccessful()) danaData = null

            val error = EndpointError.fromResponse(response)
            CallbackDispatcher.dispatch(response, callback, error)
        }

        EndpointManager.apiClient?.send(endpoint)
    }

    fun isLinked() = danaData != null

    init {
        UserRepository.loginStatusSubject.subscribe(DanaLoginStatusHandler, DanaErrorLogger)
    }

    /**
     * Whenever user login / logout, handle it
     */
    private object DanaLoginStatusHandler : Consumer<LoginStatus> {
        override fun accept(status: LoginStatus) {
            when (status) {
                // The no-op callback discards the result; only the side effect of rebuilding
                // danaData matters here.
                LoginStatus.LOGIN -> getUserProfile { _, _ -> }
                LoginStatus.NOT_LOGIN -> danaData = null
                else -> {
                }
            }
        }
    }

    private object DanaErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Log.e("Dana Handler", throwable.message ?: "Error when dana handler receive login status changed!")
        }
    }

}
