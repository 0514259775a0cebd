package coffee.fore2.fore.network.responsehandler

/**
 * Callback after a fresh token fetch; retries queued requests on success, drops them otherwise.
 */
class TokenInvalidRetryCallback(
    private val handler: TokenInvalidResponseHandler
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        handler.isHandling = false
        if (success) {
            TokenInvalidResponseHandler.retryPendingRequests(handler)
        } else {
            handler.pendingRequests.clear()
        }
    }
}
