package app.signin

import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.services.FirebaseAppCheckManager

/**
 * Gets a fresh App Check token for the requests the server refused for want of one: [reset]
 * drops the old check-token header, [start] asks for a new token and puts it in the header, then
 * tells [onComplete] whether it worked.
 */
object SignInHandler {
    fun reset() {
        EndpointManager.apiClient?.headers?.setHeader("check-token", null)
    }

    fun start(onComplete: (Boolean) -> Any?) {
        FirebaseAppCheckManager.getInstance().applyTokenToHeader { applied -> onComplete(applied) }
    }
}
