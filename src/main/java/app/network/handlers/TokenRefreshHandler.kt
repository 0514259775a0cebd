/*
 * Holds back requests that failed for authentication reasons while a single re-authentication
 * runs, so they can be resent later. Mode 0 reacts to codes listed in ErrorCodes when the
 * appcheck_token flag is on, and it restarts sign-in. Other modes react to auth007 by sending a
 * GET to auth/refresh-token. One refreshing flag, exposed under three property names, is shared by
 * both paths.
 */
package app.network.handlers

import api.ApiRequest
import api.ApiResponse
import batch.PendingRequestBatch
import errors.ErrorCodes
import app.signin.SignInHandler
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager

class TokenRefreshHandler(val mode: Int) : ResponseHandler, PendingRequestBatch {
    /**
     * LinkedHashSet keeps the order in which requests failed and does not store an equal request
     * twice.
     */
    val pendingRequests = LinkedHashSet<ApiRequest>()
    var refreshing = false
    override var isAwaiting: Boolean
        get() = refreshing
        set(value) { refreshing = value }
    override val requests: MutableCollection<ApiRequest> get() = pendingRequests
    @set:JvmName("setIsRefreshing")
    var isRefreshing: Boolean
        get() = refreshing
        set(value) { refreshing = value }
    var isHandling: Boolean
        get() = refreshing
        set(value) { refreshing = value }

    companion object {
        /** Sends the requests [handler] held back again, in the order they failed, and forgets them. */
        fun retryPendingRequests(handler: TokenRefreshHandler) {
            // If apiClient is null nothing is sent, yet the set is still cleared on the next line.
            EndpointManager.apiClient?.let { queue -> handler.pendingRequests.forEach { queue.enqueue(it) } }
            handler.pendingRequests.clear()
        }
    }


    override fun handle(response: ApiResponse): Boolean = when (mode) {
        0 -> handleErrorCodes(response)
        1 -> handleAuthToken(response)
        else -> handleAuthToken(response)
    }

    private fun handleErrorCodes(response: ApiResponse): Boolean {
        val error = EndpointError.fromResponse(response)

        // Returns true without holding the request when there is no error, the flag is off or the
        // code is not listed.
        if (error == null || !FeatureFlags.isFlagEnabled("appcheck_token") || error.code !in ErrorCodes.codes) return true

        pendingRequests.add(response.request)
        // Only the first matching failure starts sign-in. While refreshing is true, later failures
        // just join the pending set.
        if (!refreshing) {
            refreshing = true

            SignInHandler.reset()
            SignInHandler.start(MultiCaseFunction1(this, 3))
        }
        // False is returned for every held-back request, whether or not that request started the
        // refresh.
        return false
    }

    private fun handleAuthToken(response: ApiResponse): Boolean {
        val error = EndpointError.fromResponse(response)
        // Any other code, or no parsed error, returns true and holds nothing back.
        if (error == null || error.code != "auth007") return true

        pendingRequests.add(response.request)
        // As in mode 0, only one refresh request is sent until refreshing is set back to false
        // elsewhere.
        if (!refreshing) {
            refreshing = true

            val url = "auth/refresh-token"

            val handler = ResponseListener(ResponseCallbackHandler(PaymentCallback(this, 7), 25))

            val request = ApiRequest(RequestMethod.GET, url)
            request.addListener(handler)
            EndpointManager.apiClient?.add(request)
        }
        return false
    }

}
