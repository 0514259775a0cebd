/*
 * Ends the second refresh attempt: the handling flag is cleared first, then queued requests are
 * retried on success or discarded on failure.
 */
package coffee.fore2.fore.network.responsehandler

import app.network.handlers.TokenRefreshHandler

class TokenInvalidRetryCallback(
    private val handler: TokenRefreshHandler
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        handler.isHandling = false
        if (success) {
            TokenRefreshHandler.retryPendingRequests(handler)
        } else {
            handler.pendingRequests.clear()
        }
    }
}
