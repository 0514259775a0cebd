/*
 * Finishes a token refresh: it clears the handling flag, then on success re-sends each queued
 * request through the shared dispatcher if one is set; the queue is emptied in both branches, so
 * nothing is sent twice.
 */
package coffee.fore2.fore.network.responsehandler

import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.TokenRefreshHandler

class AppCheckTokenInvalidCallback(
    private val handler: TokenRefreshHandler
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        handler.isHandling = false

        if (success) {
            EndpointManager.apiClient?.let { api ->
                handler.pendingRequests.forEach {
                    api.enqueue(it)
                }
            }
            handler.pendingRequests.clear()
        } else {
            handler.pendingRequests.clear()
        }
    }
}
