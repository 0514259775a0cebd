package debug

import coffee.fore2.fore.network.EndpointManager

/**
 * Requests of the debug panel. [send] makes the request queue carry the given access and refresh
 * tokens as its session headers (as UserRepository.saveTokens does for a real login), then runs
 * [onDone], which loads the profile under that session.
 */
object DebugRequests {
    @JvmStatic
    fun send(accessToken: String, refreshToken: String, onDone: () -> Any?) {
        // With no request queue yet there is no session to switch, and nothing is loaded.
        val headers = EndpointManager.apiClient?.headers ?: return
        headers.setHeader("access-token", accessToken)
        headers.setHeader("refresh-token", refreshToken)
        onDone()
    }
}
