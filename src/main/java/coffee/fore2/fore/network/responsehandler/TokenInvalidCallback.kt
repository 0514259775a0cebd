/*
 * Handles a token refresh result: success retries queued requests, error code auth008 requests a
 * new token, and anything else discards the queue.
 */
package coffee.fore2.fore.network.responsehandler

import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import app.network.handlers.TokenRefreshHandler

class TokenInvalidCallback(
    private val handler: TokenRefreshHandler
) : (Boolean, EndpointError?) -> Unit {

    override fun invoke(success: Boolean, response: EndpointError?) {
        // A null error yields an empty code, which falls to the discard branch when the refresh
        // failed.
        val code = response?.code ?: ""
        val isTokenExpired = "auth008" == code
        if (success) {
            handler.isHandling = false
            TokenRefreshHandler.retryPendingRequests(handler)
        } else if (isTokenExpired) {
            // isHandling stays true on this path; TokenInvalidRetryCallback clears it when it is
            // invoked.
            UserRepository.getToken(TokenInvalidRetryCallback(handler))
        } else {
            handler.isHandling = false
            handler.pendingRequests.clear()
        }
    }
}
