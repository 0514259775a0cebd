package app.network.handlers

import api.ApiResponse

/**
 * Gets a response. As a global handler of the request queue (requests.RequestDispatcher.addHandler)
 * it runs before the request's own listeners; returning false holds the response there (the handler
 * keeps the request, e.g. to send it again after a token refresh) and nothing later sees it.
 */
interface ResponseHandler {
    fun handle(response: ApiResponse): Boolean
}
